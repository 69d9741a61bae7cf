/*
 * Shows a registration form that collects personal details, a country, state and city chosen from
 * lists loaded from the server, and a password typed twice, then posts them to /register. All form
 * values, lists, selections, loading flags and error messages live in remembered Compose state
 * inside RegistrationScreen, and its local functions read and write that state through closures.
 * Countries load once when the screen first appears; picking a country loads its states and clears
 * any state and city, and picking a state loads its cities. On submit the form is checked locally
 * first, and only a valid form is sent; the parent is told the email only after the server accepts
 * it.
 */
package com.jalvolia.android.modules.auth

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.android.NetworkLayer
import com.jalvolia.android.NetworkResult
import com.jalvolia.android.R
import com.jalvolia.android.data.City
import com.jalvolia.android.data.CityResponse
import com.jalvolia.android.data.Country
import com.jalvolia.android.data.CountryResponse
import com.jalvolia.android.data.RegisterResponse
import com.jalvolia.android.data.State
import com.jalvolia.android.data.StateResponse
import com.jalvolia.android.ui.composables.DarkBgTextField
import com.jalvolia.android.ui.composables.SearchableDropdown
import com.jalvolia.android.ui.theme.DGSAASAppTheme
import com.jalvolia.android.ui.theme.getTempleAppColorScheme
import com.jalvolia.android.utils.Common
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Opting in is needed because the date picker and exposed dropdown used here are experimental
 * Material3 APIs. onRegisterClicked receives the email only after a successful server answer, and
 * onLoginClicked runs from the link at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationScreen(
    onRegisterClicked: (email: String) -> Unit,
    onLoginClicked: () -> Unit
) {
    val context = LocalContext.current
    // This is not wrapped in remember, so each recomposition builds a new instance, and each
    // request goes through the instance captured when its function was defined.
    val layer = NetworkLayer()

    // Form fields
    var isSubmitting by remember { mutableStateOf(false) }
    // Each text field writes straight into its variable, and remember keeps the values across
    // recompositions.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var mobile by remember { mutableStateOf("") }
    // Only the date picker writes this value, so it is either empty or a day formatted in UTC.
    var dob by remember { mutableStateOf("") } // format yyyy-MM-dd
    // Holds the option label as shown, such as "Female", and is lowercased only when sent.
    var gender by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }

    // Locations
    var countries by remember { mutableStateOf(listOf<Country>()) }
    // Each list is replaced on a successful load, never appended to, and is emptied when the
    // selection above it changes.
    var states by remember { mutableStateOf(listOf<State>()) }
    var cities by remember { mutableStateOf(listOf<City>()) }

    // Null means nothing is chosen; validateForm requires all three to be set before anything is
    // sent.
    var country by remember { mutableStateOf<Country?>(null) }
    var state by remember { mutableStateOf<State?>(null) }
    var city by remember { mutableStateOf<City?>(null) }

    // Loading flags
    var isLoadingCountries by remember { mutableStateOf(false) }
    // Besides showing a spinner, each flag disables its own dropdown while it is set.
    var isLoadingStates by remember { mutableStateOf(false) }
    var isLoadingCities by remember { mutableStateOf(false) }

    // Error flags
    var nameError by remember { mutableStateOf("") }
    // An empty string means no error: each field shows isError when its string is non-empty, and
    // ifEmpty passes null instead of an empty message.
    var emailError by remember { mutableStateOf("") }
    var mobileError by remember { mutableStateOf("") }
    var dobError by remember { mutableStateOf("") }
    var genderError by remember { mutableStateOf("") }
    var countryError by remember { mutableStateOf("") }
    var stateError by remember { mutableStateOf("") }
    var cityError by remember { mutableStateOf("") }
    var passwordError by remember { mutableStateOf("") }
    var confirmError by remember { mutableStateOf("") }

    // Gender dropdown
    var genderExpanded by remember { mutableStateOf(false) }
    // These labels appear in the menu and are sent lowercased, so "Other" goes out as "other".
    val genderOptions = listOf("Male", "Female", "Other")

    // Clears the current state and city selections and loads the states of the given country
    fun fetchStates(countryName: String) {
        // Clearing the lower selections keeps a state or city that belongs to the previous country
        // from being submitted alongside the new one.
        isLoadingStates = true
        states = emptyList()
        state = null
        city = null
        cities = emptyList()
        // A pending cities request is for a state no longer chosen, and its answer is dropped.
        isLoadingCities = false
        // Encoding keeps names with spaces or & intact in the query: a space becomes + and &
        // becomes %26.
        layer.get("/locations/states?country=${URLEncoder.encode(countryName, "UTF-8")}", StateResponse::class.java) { result ->
            // An answer for a country that is no longer chosen is dropped.
            if (country?.countriesName != countryName) return@get
            // The flag is cleared only after the staleness check, so a dropped answer leaves it
            // set for the newer request, whose own answer clears it.
            isLoadingStates = false
            when (result) {
                is NetworkResult.Success -> {
                    // The response wraps the list in its own data field, which sits inside the
                    // NetworkResult's data.
                    states = result.data.data
                }

                is NetworkResult.Error,
                is NetworkResult.Exception -> {
                    // On failure the list stays empty and the state stays null, so picking the
                    // country again is the way to retry.
                    Toast.makeText(context, "Failed to load states. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Clears the current city selection and loads the cities of the given state
    fun fetchCities(stateName: String) {
        // The state selection is left alone; only the city, which belonged to the previous state,
        // is cleared.
        isLoadingCities = true
        cities = emptyList()
        city = null
        // The state name is URL-encoded the same way as the country name in fetchStates.
        layer.get("/locations/cities?state=${URLEncoder.encode(stateName, "UTF-8")}", CityResponse::class.java) { result ->
            // An answer for a state that is no longer chosen is dropped.
            if (state?.statesName != stateName) return@get
            // As with states, a dropped answer leaves the flag for the request that is still
            // current.
            isLoadingCities = false
            when (result) {
                is NetworkResult.Success -> {
                    cities = result.data.data
                }

                is NetworkResult.Error,
                is NetworkResult.Exception -> {
                    // The city list stays empty, and choosing the state again sends a fresh
                    // request.
                    Toast.makeText(context, "Failed to load cities. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Resets all error messages, then sets one for every invalid field
    fun validateForm(): Boolean {
        // Every message is reset first, so a field the user has since corrected loses its old
        // message.
        nameError = ""
        emailError = ""
        mobileError = ""
        dobError = ""
        genderError = ""
        countryError = ""
        stateError = ""
        cityError = ""
        passwordError = ""
        confirmError = ""

        // Every check runs rather than stopping at the first failure, so all invalid fields show
        // their messages after a single tap.
        var isValid = true

        // Trimming makes input that is only whitespace count as empty, but the value sent to the
        // server is the untrimmed one.
        if (name.trim().isEmpty()) {
            nameError = "Name is required"
            isValid = false
        }

        if (email.trim().isEmpty()) {
            emailError = "Email is required"
            isValid = false
        } else if (!Common.isValidEmail(email)) {
            emailError = "Please enter a valid email address"
            isValid = false
        }

        if (mobile.trim().isEmpty()) {
            mobileError = "Mobile number is required"
            isValid = false
        } else if (mobile.length < 10) {
            mobileError = "Please enter a valid mobile number"
            isValid = false
        }

        if (dob.trim().isEmpty()) {
            dobError = "Date of birth is required"
            isValid = false
        } else if (!isValidDate(dob)) {
            dobError = "Please enter a valid date (YYYY-MM-DD)"
            isValid = false
        }

        if (gender.trim().isEmpty()) {
            genderError = "Gender is required"
            isValid = false
        }

        if (country == null) {
            countryError = "Country is required"
            isValid = false
        }

        // This can be null even when a country is chosen, because choosing a country clears the
        // state until a new one is picked.
        if (state == null) {
            stateError = "State is required"
            isValid = false
        }

        if (city == null) {
            cityError = "City is required"
            isValid = false
        }

        if (password.trim().isEmpty()) {
            passwordError = "Password is required"
            isValid = false
        } else if (password.length < 8) {
            passwordError = "Password must be at least 8 characters"
            isValid = false
        }

        if (confirmPassword.trim().isEmpty()) {
            confirmError = "Please confirm your password"
            isValid = false
        } else if (password != confirmPassword) {
            confirmError = "Passwords do not match"
            isValid = false
        }

        return isValid
    }

    fun registerUser() {
        // The error strings set during validation show up under their fields on the next
        // recomposition; the toast only points the user to them.
        if (!validateForm()) {
            Toast.makeText(context, "Please fix the errors in the form", Toast.LENGTH_SHORT).show()
            return
        }

        // This flag disables the Register button and shows the overlay spinner, and every outcome
        // of the request clears it again.
        isSubmitting = true
        // Locations are sent by name, not by an id. The empty-string fallbacks apply only if a
        // selection was cleared after validation passed.
        val body = mapOf(
            "name" to name,
            "email" to email,
            "mobile" to mobile,
            "dob" to dob,
            "gender" to gender.lowercase(),
            "country" to (country?.countriesName ?: ""),
            "state" to (state?.statesName ?: ""),
            "city" to (city?.citiesName ?: ""),
            "password" to password,
            "password_confirmation" to confirmPassword
        )
        layer.post("/register", body, RegisterResponse::class.java) { result ->
            isSubmitting = false
            when (result) {
                is NetworkResult.Success -> {
                    Toast.makeText(
                        context,
                        "Registration successful! Please check your email for verification code",
                        Toast.LENGTH_LONG
                    ).show()
                    // The email is passed exactly as typed, after the success toast is shown.
                    onRegisterClicked(email)
                }

                is NetworkResult.Error -> {
                    // A message from the server's error body is shown in preference to the generic
                    // text.
                    val message = result.errorResponse?.message ?: "Registration failed. Please try again."
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }

                is NetworkResult.Exception -> {
                    Toast.makeText(
                        context,
                        result.e.message ?: "Network error. Please check your connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // Load countries once
    LaunchedEffect(Unit) {
        // Keying on Unit makes this run only on the first composition, not on recompositions. The
        // first lambda lets fetchCountries set the flag to true, and onResult clears it.
        fetchCountries(
            isLoadingCountries = { isLoadingCountries = it },
            layer = layer,
            onResult = { result ->
                isLoadingCountries = false
                when (result) {
                    is NetworkResult.Success -> {
                        // The country list is set only on success; after a failure it stays empty,
                        // and this screen makes no second attempt.
                        countries = result.data.data
                    }

                    is NetworkResult.Error,
                    is NetworkResult.Exception -> {
                        Toast.makeText(context, "Failed to load countries. Please try again.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    // The dialog below is composed only while this is true; the calendar icon sets it, and OK,
    // Cancel and dismiss clear it.
    var showDatePicker by remember { mutableStateOf(false) }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White), contentAlignment = Alignment.Center) {
        // This background image fills the Box behind the scrolling column, whatever the column's
        // content height.
        Image(painter = painterResource(R.drawable.blue_bg_pattern), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)
        // Vertical scrolling lets the form extend past the screen height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(R.drawable.dg_text_only_white),
                contentDescription = "Dagdusheth Ganapati Logo",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Heading
            Text(
                text = "Create New Account",
                style = TextStyle(
                    color = getTempleAppColorScheme().primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Full name
            DarkBgTextField(
                value = name,
                onValueChange = { name = it },
                label = "Full Name",
                modifier = Modifier.fillMaxWidth(),
                isError = nameError.isNotEmpty(),
                errorMessage = nameError.ifEmpty { null }
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Email
            DarkBgTextField(
                value = email,
                onValueChange = { email = it },
                label = "Email",
                isError = emailError.isNotEmpty(),
                errorMessage = emailError.ifEmpty { null },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Mobile
            DarkBgTextField(
                value = mobile,
                onValueChange = { mobile = it },
                label = "Mobile Number",
                modifier = Modifier.fillMaxWidth(),
                isError = mobileError.isNotEmpty(),
                errorMessage = mobileError.ifEmpty { null },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
            Spacer(modifier = Modifier.height(16.dp))

            // DOB (stored as yyyy-MM-dd, shown as dd-MM-yyyy, picked via DatePicker)
            val displayDob = if (dob.isNotEmpty()) {
                try {
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dob)
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date!!)
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            // The field is read-only and ignores typing; dob changes only through the picker,
            // which the trailing icon's click opens.
            DarkBgTextField(
                value = displayDob,
                onValueChange = { /* no-op; handled via picker */ },
                label = "Date of Birth",
                modifier = Modifier.fillMaxWidth(),
                isError = dobError.isNotEmpty(),
                errorMessage = dobError.ifEmpty { null },
                readOnly = true,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.DateRange,
                        contentDescription = "Select Date",
                        tint = Color.White,
                        modifier = Modifier.clickable { showDatePicker = true }
                    )
                }
            )

            if (showDatePicker) {
                // A day can be chosen when its UTC-midnight value is not after the current
                // instant, which allows today and blocks future days.
                val datePickerState = rememberDatePickerState(selectableDates = object : SelectableDates {
                        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                            // Disable future dates
                            return utcTimeMillis <= System.currentTimeMillis()
                        }
                    }
                )
                DatePickerDialog(
                    onDismissRequest = { showDatePicker = false },
                    confirmButton = {
                        TextButton(onClick = {
                            datePickerState.selectedDateMillis?.let { millis ->
                                // The picker reports UTC midnight of the chosen day
                                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                // The picker reports the chosen day as UTC midnight. Formatting
                                // that value in a zone behind UTC would give the previous day; for
                                // example, 2000-03-15T00:00Z is still 2000-03-14 in UTC-5.
                                formatter.timeZone = TimeZone.getTimeZone("UTC")
                                // When no day is selected, OK only closes the dialog and leaves
                                // dob unchanged.
                                dob = formatter.format(Date(millis))
                            }
                            showDatePicker = false
                        }) {
                            Text("OK")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showDatePicker = false }) {
                            Text("Cancel")
                        }
                    }
                ) {
                    DatePicker(state = datePickerState)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Gender dropdown
            Box(modifier = Modifier.fillMaxWidth()) {
                // menuAnchor ties the menu's position to the text field, and tapping the field
                // opens the menu through onExpandedChange.
                ExposedDropdownMenuBox(
                    expanded = genderExpanded,
                    onExpandedChange = { genderExpanded = it },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    DarkBgTextField(
                        value = gender,
                        onValueChange = {},
                        label = "Gender",
                        modifier = Modifier
                            .menuAnchor()
                            .fillMaxWidth(),
                        readOnly = true,
                        isError = genderError.isNotEmpty(),
                        errorMessage = genderError.ifEmpty { null }
                    )

                    // Choosing an option stores its label and closes the menu; dismissing the menu
                    // leaves gender as it was.
                    ExposedDropdownMenu(expanded = genderExpanded, onDismissRequest = { genderExpanded = false }) {
                        genderOptions.forEach { opt ->
                            DropdownMenuItem(text = { Text(opt) }, onClick = {
                                gender = opt
                                genderExpanded = false
                            })
                        }
                    }
                }
            }
            HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
            // Country dropdown
            SearchableDropdown(
                label = "Country",
                items = countries,
                selected = country,
                onSelected = { selected ->
                    country = selected
                    if (selected.countriesName.isNotEmpty()) {
                        // The country is stored even when its name is empty, but states are
                        // fetched only for a non-empty name. Choosing the same country again
                        // fetches again and clears the state and city.
                        fetchStates(selected.countriesName)
                    }
                },
                itemLabel = { it.countriesName },
                isLoading = isLoadingCountries,
                isEnabled = !isLoadingCountries,
                isError = countryError.isNotEmpty(),
                errorMessage = countryError.ifEmpty { null }
            )
            // The state dropdown below is enabled only once a country is chosen and its states are
            // not loading.
            Spacer(modifier = Modifier.height(16.dp))

            // State dropdown
            SearchableDropdown(
                label = "State",
                items = states,
                selected = state,
                onSelected = { selected ->
                    state = selected
                    if (selected.statesName.isNotEmpty()) {
                        // Choosing a state, even the same one again, clears the city and reloads
                        // the cities.
                        fetchCities(selected.statesName)
                    }
                },
                itemLabel = { it.statesName },
                isLoading = isLoadingStates,
                isEnabled = country != null && !isLoadingStates,
                isError = stateError.isNotEmpty(),
                errorMessage = stateError.ifEmpty { null }
            )
            // The city dropdown is enabled only once a state is chosen and cities are not loading;
            // picking a city starts no request.
            Spacer(modifier = Modifier.height(16.dp))

            // City dropdown
            SearchableDropdown(
                label = "City",
                items = cities,
                selected = city,
                onSelected = { selected -> city = selected },
                itemLabel = { it.citiesName },
                isLoading = isLoadingCities,
                isEnabled = state != null && !isLoadingCities,
                isError = cityError.isNotEmpty(),
                errorMessage = cityError.ifEmpty { null }
            )

            HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))

            // Password
            DarkBgTextField(
                value = password,
                onValueChange = { password = it },
                label = "Password",
                modifier = Modifier.fillMaxWidth(),
                isError = passwordError.isNotEmpty(),
                errorMessage = passwordError.ifEmpty { null },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )
            Spacer(Modifier.height(16.dp))

            // validateForm compares this field to the password field; on the server side it is
            // sent as password_confirmation.
            DarkBgTextField(
                value = confirmPassword,
                onValueChange = { confirmPassword = it },
                label = "Confirm Password",
                modifier = Modifier.fillMaxWidth(),
                isError = confirmError.isNotEmpty(),
                errorMessage = confirmError.ifEmpty { null },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )
            // The Register button is disabled while isSubmitting is set, so a second tap cannot
            // send another request before the first one is answered.
            Spacer(Modifier.height(24.dp))

            // Register button
            Button(
                enabled = !isSubmitting,
                onClick = {
                    registerUser()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = getTempleAppColorScheme().primary, contentColor = Color.Black),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Register")
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The login link only calls onLoginClicked; it does not clear or keep the form values
            // itself.
            TextButton(
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color.Transparent,
                    contentColor = getTempleAppColorScheme().primary
                ),
                onClick = {
                    onLoginClicked()
                }
            ) {
                Text("Already have an account? Login")
            }
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
    // Centered loader overlay
    if (isSubmitting) {
        // This Box is composed after the main Box, so the spinner is drawn on top of the form.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = getTempleAppColorScheme().tertiary)
        }
    }
}

/**
 * Sets the loading flag to true before the request is sent and leaves clearing it to onResult,
 * which the caller supplies.
 */
private fun fetchCountries(isLoadingCountries: (Boolean) -> Unit, layer: NetworkLayer, onResult: (NetworkResult<CountryResponse>) -> Unit) {
    isLoadingCountries(true)
    layer.get("/locations/countries", CountryResponse::class.java, onResult)
}

/**
 * Strict parsing rejects dates that do not exist, so "2023-02-30" fails instead of rolling over to
 * March 2. The parsed local midnight must also come before the current instant, and any parse
 * exception gives false.
 */
private fun isValidDate(dateStr: String): Boolean {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.isLenient = false
        val parsed = sdf.parse(dateStr)
        val today = Date()
        parsed != null && parsed.before(today)
    } catch (_: Exception) { false }
}
/**
 * Renders the screen in the IDE preview inside the app theme, with callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
fun RegistrationScreenPreview() {
    DGSAASAppTheme {
        RegistrationScreen(
            onRegisterClicked = { _ -> }, onLoginClicked = { })
    }
}
