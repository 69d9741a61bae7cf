#!/usr/bin/env python3
"""Plain-Maven support for Android AAR dependencies (no Gradle, no Android SDK).

  python3 android-deps.py deps [mvn args...]   # run BEFORE mvn (CI: python3 android-deps.py deps && mvn test)
      Collects the dependency closure of pom.xml, downloads every AAR in it, writes the AAR's
      classes.jar (+ libs/*.jar merged in) as <artifactId>-<version>.jar next to the .aar in the
      local repository, and strips <type>aar</type> from the POMs of the closure, so that Maven
      then resolves the AARs transitively as ordinary jars. Writes .android-deps/aars.txt.
  python3 android-deps.py res                  # run by Maven (exec-maven-plugin, generate-sources)
      Extracts res/ of every AAR, runs aapt (v1) into target/android/resources.ap_, generates the
      libraries' R classes into target/generated-sources/aapt (not the app's own R), writes
      target/android/test-config/com/android/tools/test_config.properties for Robolectric.
"""
import os, re, subprocess, sys, zipfile, shutil, hashlib
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.abspath(__file__))
STATE = os.path.join(ROOT, '.android-deps')
NS = 'http://maven.apache.org/POM/4.0.0'
N = '{%s}' % NS
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
ET.register_namespace('', NS)


def mvn(args, extra, cwd):
    cmd = ['mvn', '-B', '-q'] + extra + args
    r = subprocess.run(cmd, cwd=cwd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout)
        sys.exit('android-deps: failed: ' + ' '.join(cmd))
    return r.stdout


def local_repo(extra):
    for a in extra:
        if a.startswith('-Dmaven.repo.local='):
            return a.split('=', 1)[1]
    out = mvn(['help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout'], extra, ROOT)
    out = re.sub(r'\x1b\[[0-9;]*m', '', out)  # mvn may colour even its -q output
    return out.strip().splitlines()[-1].strip()


def gav_dir(repo, g, a, v):
    return os.path.join(repo, *g.split('.'), a, v)


def xml(e):
    return re.sub(r'\s+xmlns(:\w+)?="[^"]*"', '', ET.tostring(e, encoding='unicode'))


def write_pom(path, deps_xml, props_xml='', mgmt_xml=''):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('<project xmlns="%s"><modelVersion>4.0.0</modelVersion>'
                '<groupId>android-deps</groupId><artifactId>probe</artifactId><version>1</version>'
                '<packaging>pom</packaging>%s%s<dependencies>%s</dependencies></project>'
                % (NS, props_xml, mgmt_xml, deps_xml))


def deps(extra):
    repo = local_repo(extra)
    work = os.path.join(ROOT, 'target', 'android-deps')
    tree = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    props = tree.find(N + 'properties')
    props_xml = xml(props) if props is not None else ''
    # dependencyManagement twice: as written (jar) and as <type>aar</type>, because until the POMs
    # are rewritten the AARs' own POMs refer to each other with type aar (management keys include type)
    mg = tree.find(N + 'dependencyManagement/' + N + 'dependencies')
    mg_items = []
    for d in (mg if mg is not None else []):
        mg_items.append(xml(d))
        if d.find(N + 'type') is None:
            d2 = ET.fromstring(ET.tostring(d))
            ET.SubElement(d2, N + 'type').text = 'aar'
            mg_items.append(xml(d2))
    mgmt_xml = '<dependencyManagement><dependencies>%s</dependencies></dependencyManagement>' % ''.join(mg_items)
    dl = tree.find(N + 'dependencies')
    deps_xml = ''.join(xml(d) for d in dl)
    probe = os.path.join(work, 'collect', 'pom.xml')
    write_pom(probe, deps_xml, props_xml, mgmt_xml)
    # a GA met both as aar and as jar is two nodes until the POMs are rewritten: repeat until stable
    for _ in range(6):
        gavs, aars = collect(probe, repo, extra, work)
        changed = fetch_and_convert(aars, repo, extra, work)
        for g, a, v in gavs:
            changed |= strip_aar_type(os.path.join(gav_dir(repo, g, a, v), '%s-%s.pom' % (a, v)))
        if not changed:
            break
    else:
        sys.exit('android-deps: closure did not converge')
    os.makedirs(STATE, exist_ok=True)
    with open(os.path.join(STATE, 'aars.txt'), 'w') as f:
        for g, a, v in aars:
            f.write(os.path.join(gav_dir(repo, g, a, v), '%s-%s.aar' % (a, v)) + '\n')
    print('android-deps: %d artifacts in closure, %d AARs usable as jars' % (len(gavs), len(aars)))


def collect(probe, repo, extra, work):
    listing = os.path.join(work, 'tree.txt')
    # dependency:tree only collects (downloads POMs, not artifacts): works before the jars exist
    mvn([DEP_PLUGIN + ':tree', '-Dverbose', '-DoutputFile=' + listing], extra, os.path.dirname(probe))
    gavs = []
    for line in open(listing):  # Maven keeps the nearest version, Gradle the highest: say so
        m = re.search(r'\(([\w.\-]+:[\w.\-]+):\w+:([^:\s]+):\w+ - omitted for conflict with ([^\s)]+)\)', line)
        if m and vkey(m.group(3)) < vkey(m.group(2)):
            print('android-deps: WARNING %s resolves to %s but %s is wanted: pin it in dependencyManagement'
                  % (m.group(1), m.group(3), m.group(2)))
    for line in open(listing):
        if 'omitted for' in line:
            continue
        line = re.sub(r'\s*\([^()]*\)\s*$', '', line)  # "(version managed from ...)" etc.
        m = re.search(r'([\w.\-]+):([\w.\-]+):([\w\-]+):(?:([\w.\-]+):)?([^:\s]+):(\w+)\s*$', line)
        if m:
            g, a, _t, _c, v, _s = m.groups()
            gavs.append((g, a, v))
    gavs = list(dict.fromkeys(gavs))
    aars = []
    for g, a, v in gavs:
        pom = os.path.join(gav_dir(repo, g, a, v), '%s-%s.pom' % (a, v))
        if os.path.exists(pom) and re.search(r'<packaging>\s*aar\s*</packaging>', open(pom, encoding='utf-8').read()):
            aars.append((g, a, v))
    return gavs, aars


def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)]


def fetch_and_convert(aars, repo, extra, work):
    missing = [x for x in aars if not os.path.exists(os.path.join(gav_dir(repo, *x), '%s-%s.aar' % x[1:]))]
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    while missing:
        batch, rest, seen = [], [], set()
        for g, a, v in missing:
            (rest if (g, a) in seen else batch).append((g, a, v))
            seen.add((g, a))
        write_pom(os.path.join(work, 'fetch', 'pom.xml'), ''.join(
            '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type>%s</dependency>'
            % (g, a, v, excl) for g, a, v in batch))
        mvn([DEP_PLUGIN + ':resolve'], extra, os.path.join(work, 'fetch'))
        missing = rest
    changed = False
    for g, a, v in aars:
        d = gav_dir(repo, g, a, v)
        aar, jar = os.path.join(d, '%s-%s.aar' % (a, v)), os.path.join(d, '%s-%s.jar' % (a, v))
        marker = jar + '.from-aar'
        if not os.path.exists(marker):
            aar_to_jar(aar, jar)
            open(marker, 'w').write('classes.jar of %s\n' % os.path.basename(aar))
            changed = True
    return changed


def strip_aar_type(pom):
    if not os.path.exists(pom):
        return False
    text = open(pom, encoding='utf-8').read()
    new = re.sub(r'\s*<type>\s*aar\s*</type>', '', text)
    if new == text:
        return False
    open(pom, 'w', encoding='utf-8').write(new)
    return True


def aar_to_jar(aar, jar):
    tmp = jar + '.tmp'
    seen = set()
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
        inner = ['classes.jar'] + sorted(n for n in z.namelist() if re.match(r'libs/[^/]+\.jar$', n))
        for name in inner:
            if name not in z.namelist():
                continue
            import io
            with zipfile.ZipFile(io.BytesIO(z.read(name))) as cj:
                for e in cj.infolist():
                    if e.filename in seen or e.is_dir():
                        continue
                    seen.add(e.filename)
                    out.writestr(e, cj.read(e.filename))
        if 'META-INF/MANIFEST.MF' not in seen:
            out.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\n')
    os.replace(tmp, jar)


def framework_attrs():
    cache = os.path.join(ROOT, 'target', 'android', 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
        names = sorted(set(re.findall(r' android:attr/(\w+):', out)))
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def patch_values(path, known):
    """Drop references to framework attributes newer than the aapt framework-res (API 29)."""
    text = open(path, encoding='utf-8').read()
    def unknown(m):
        return m.group(1) not in known
    new = re.sub(r'<attr\s+name="android:(\w+)"\s*/>',
                 lambda m: '' if unknown(m) else m.group(0), text)
    new = re.sub(r'<attr\s+name="android:(\w+)"[^>]*>.*?</attr>',
                 lambda m: '' if unknown(m) else m.group(0), new, flags=re.S)
    new = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                 lambda m: '' if unknown(m) else m.group(0), new, flags=re.S)
    new = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>',
                 lambda m: '' if unknown(m) else m.group(0), new)
    new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), new) \
        if os.path.basename(os.path.dirname(path)).startswith(('color', 'drawable')) else new
    # aapt2-only syntax that aapt v1 rejects
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def res():
    target = os.path.join(ROOT, 'target')
    out_dir = os.path.join(target, 'android')
    libs_dir = os.path.join(out_dir, 'aar')
    gen = os.path.join(target, 'generated-sources', 'aapt')
    aars = [l.strip() for l in open(os.path.join(STATE, 'aars.txt')) if l.strip()]
    known = framework_attrs()
    res_dirs, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4] + '-' + hashlib.md5(aar.encode()).hexdigest()[:6]
        d = os.path.join(libs_dir, name)
        stamp = os.path.join(d, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                        z.extract(n, d)
            if os.path.isdir(os.path.join(d, 'res')):
                for dp, _, fs in os.walk(os.path.join(d, 'res')):
                    for f in fs:
                        if f.endswith('.xml'):
                            patch_values(os.path.join(dp, f), known)
            open(stamp, 'w').close()
        man = os.path.join(d, 'AndroidManifest.xml')
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(man) and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:  # lib has an R class
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        r = os.path.join(d, 'res')
        if os.path.isdir(r) and any(os.scandir(r)):
            res_dirs.append(r)
    app_manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    app_pkg = re.search(r'package="([^"]+)"', open(app_manifest).read()).group(1)
    packages = sorted(set(p for p in packages if p != app_pkg))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(out_dir, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', app_manifest, '-I', FRAMEWORK, '-F', apk, '-J', gen,
           '--extra-packages', ':'.join(packages), '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    open(os.path.join(out_dir, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout)
        sys.exit('android-deps: aapt failed')
    # the app keeps its hand-written R.java (ids pinned by res/values/public.xml)
    os.remove(os.path.join(gen, *app_pkg.split('.'), 'R.java'))
    cfg = os.path.join(out_dir, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % app_manifest)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % app_pkg)
    print('android-deps: aapt ok, %d library res dirs, R for %d packages' % (len(res_dirs), len(packages)))


if __name__ == '__main__':
    mode = sys.argv[1] if len(sys.argv) > 1 else 'deps'
    if mode == 'deps':
        deps(sys.argv[2:])
    elif mode == 'res':
        res()
    else:
        sys.exit(__doc__)
