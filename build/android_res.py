#!/usr/bin/env python3
"""Android part of the Maven build (called by exec-maven-plugin in generate-sources).

Input : target/aar-files/*.aar   (maven-dependency-plugin copy-dependencies, includeTypes=aar)
        src/main/res, src/main/AndroidManifest.xml, src/main/assets (optional)
Output: target/aar-classes, target/classes  classes of every AAR (target/classes anew each build) (classes.jar + libs/*.jar)
        target/generated-sources/r/**/R.java   R for the app and for every library package
        target/android/resources.ap_           resource apk (resources.arsc + compiled xml)
        target/test-classes/com/android/tools/test_config.properties   (read by Robolectric)

Debian's aapt2 (package aapt) is used with Debian's framework-res.apk (API 29):
  * the app's tables (src/main/java/app/res) pin every id through a generated values/public.xml;
  * framework attributes newer than API 29 (android:lStar ...) are unknown to it: every
    reference to an android: attribute that framework-res.apk lacks is dropped.
Only the Python standard library is used; nothing here depends on the CPU architecture.
"""
import concurrent.futures, glob, io, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(BASE, 'target')
AAPT2 = os.environ.get('AAPT2', 'aapt2')
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FRAMEWORK_API = int(os.environ.get('ANDROID_FRAMEWORK_API', '29'))   # Debian's framework-res: API 29
APP_PKG_RE = re.compile(r'<manifest\b[^>]*?\bpackage="([^"]+)"', re.S)

OUT = os.path.join(TARGET, 'android')
AAR_DIR = os.path.join(OUT, 'aar')
RES_DIR = os.path.join(OUT, 'res')            # sanitized copies (app first, then libraries)
GEN = os.path.join(TARGET, 'generated-sources', 'r')
CLASSES = os.path.join(TARGET, 'aar-classes')   # copied into target/classes by fresh_classes()
TEST_CLASSES = os.path.join(TARGET, 'test-classes')


def log(msg):
    print('[android-res] ' + msg, flush=True)


def manifest_package(text):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    return APP_PKG_RE.search(text).group(1)


def unpack_aars():
    """Unpack each AAR; merge its classes.jar and libs/*.jar into target/classes."""
    aars = []
    shutil.rmtree(CLASSES, ignore_errors=True)   # nothing of an AAR no longer in the pom stays
    os.makedirs(CLASSES, exist_ok=True)
    for f in sorted(glob.glob(os.path.join(TARGET, 'aar-files', '*.aar'))):
        name = os.path.basename(f)[:-4]
        dest = os.path.join(AAR_DIR, name)
        with zipfile.ZipFile(f) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')] + sorted(glob.glob(os.path.join(dest, 'libs', '*.jar')))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as j:
                for e in j.infolist():
                    n = e.filename
                    if e.is_dir() or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                        continue
                    j.extract(e, CLASSES)
        with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as m:
            pkg = manifest_package(m.read())
        res = os.path.join(dest, 'res')
        has_res = os.path.isdir(res) and any(files for _, _, files in os.walk(res))
        aars.append((name, pkg, res if has_res else None, jars))
    shutil.rmtree(os.path.join(TARGET, 'aar-files'))   # copy-dependencies copies the pom's AARs anew next time
    return aars


def referenced_r_packages(aars):
    """Packages whose R class some library bytecode names (e.g. androidx/core/R$id)."""
    refs = set()
    for _, _, _, jars in aars:
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as j:
                for n in j.namelist():
                    if n.endswith('.class'):
                        for m in re.findall(rb'L?([A-Za-z0-9_/]+)/R\$[a-z]+', j.read(n)):
                            refs.add(m.decode().replace('/', '.'))
    return refs


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                         capture_output=True, text=True).stdout
    return set(re.findall(r' android:attr/([A-Za-z0-9_]+):', out))


ANDROID_ATTR_XML = re.compile(r'\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"')
ITEM_ANDROID = re.compile(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', re.S)
ATTR_ANDROID = re.compile(r'<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
ATTR_REF = re.compile(r'\?(?:android:attr/|android:)([A-Za-z0-9_]+)')
MACRO_DEF = re.compile(r'<macro\s+name="([A-Za-z0-9_.]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')


def collect_macros(res_roots):
    """<macro> (material 1.12 has ~400): Debian's aapt2 (Android 10) has none, so they are inlined."""
    macros = {}
    for res in res_roots:
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(f, encoding='utf-8') as fh:
                for m in MACRO_DEF.finditer(fh.read()):
                    macros[m.group(1)] = m.group(2).strip()
    for _ in range(10):   # macros may name macros
        macros = {k: MACRO_REF.sub(lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    return macros


def sanitize_tree(src, dst, known, dropped, macros, placeholders):
    """Copy a res folder; drop what Debian's aapt2 + API 29 framework-res cannot compile."""
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        for fn in files:
            s = os.path.join(root, fn)
            folder = rel.split(os.sep)[0]
            api = [int(q[1:]) for q in folder.split('-')[1:] if re.fullmatch(r'v\d+', q)]
            if api and api[0] > FRAMEWORK_API:   # e.g. values-v31, color-v31: API 31+ framework
                dropped.add(f'folder {folder}')  # resources; the unversioned fallback is used
                continue
            d = os.path.join(dst, rel, fn)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not fn.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as fh:
                text = fh.read()

            def placeholder(m):
                # keep R.styleable.X_android_Y (library bytecode reads it): a local attr named
                # android_Y gives the same field name; it never gets a value, as on API <= 29
                if m.group(1) in known:
                    return m.group(0)
                dropped.add(f'styleable attr android:{m.group(1)}')
                placeholders.add(m.group(1))
                return f'<attr name="android_{m.group(1)}"/>'

            def drop(m, what):
                if m.group(1) in known:
                    return m.group(0)
                dropped.add(f'{what} android:{m.group(1)}')
                return ''
            text = MACRO_DEF.sub('', text)
            text = MACRO_REF.sub(lambda m: macros[m.group(1)], text)
            text = ITEM_ANDROID.sub(lambda m: drop(m, 'item'), text)
            text = ATTR_ANDROID.sub(lambda m: placeholder(m), text)
            if folder != 'values' and not folder.startswith('values-'):
                text = ANDROID_ATTR_XML.sub(lambda m: drop(m, 'xml attribute'), text)
            for m in ATTR_REF.finditer(text):
                if m.group(1) not in known:
                    raise SystemExit(f'{s}: reference to unknown ?android:attr/{m.group(1)}')
            with open(d, 'w', encoding='utf-8') as fh:
                fh.write(text)


FIELD = re.compile(r'public static final int(\[\])?\s+(\w+)\s*=\s*(\{.*?\}|[^;]+);', re.S)
CLASS = re.compile(r"public static final class (\w+) \{(.*?)\n {2,4}\}(?!;)", re.S)   # not the "};" of an int[]


def write_library_r(aars, app_pkg):
    """R for each library package, holding the symbols its R.txt lists, with the app's values
    (what the Android Gradle plugin does); a library with no R.txt but whose bytecode names
    its R gets an empty one."""
    app_r = os.path.join(GEN, *app_pkg.split('.'), 'R.java')
    with open(app_r, encoding='utf-8') as fh:
        src = fh.read()
    table = {}
    for cm in CLASS.finditer(src):
        for fm in FIELD.finditer(cm.group(2)):
            table[(cm.group(1), fm.group(2))] = f'public static final int{fm.group(1) or ""} {fm.group(2)} = {fm.group(3).strip()};'
    refs = referenced_r_packages(aars)
    done, missing = set(), []
    for name, pkg, _, _ in aars:
        rtxt = os.path.join(AAR_DIR, name, 'R.txt')
        syms = []
        if os.path.exists(rtxt):
            with open(rtxt, encoding='utf-8') as fh:
                for line in fh:
                    parts = line.split()
                    if len(parts) >= 3:
                        syms.append((parts[1], parts[2], parts[0]))
        if pkg in done or pkg == app_pkg or not (syms or pkg in refs):
            continue
        done.add(pkg)
        by_type = {}
        for typ, sym, kind in syms:
            decl = table.get((typ, sym))
            if decl is None:
                missing.append(f'{pkg}.R.{typ}.{sym}')
                decl = f'public static final {kind} {sym} = {"{}" if kind == "int[]" else "0"};'
            by_type.setdefault(typ, {})[sym] = decl
        out = [f'package {pkg};\n\npublic final class R {{\n    private R() {{}}\n']
        for typ in sorted(by_type):
            out.append(f'    public static final class {typ} {{\n        private {typ}() {{}}\n')
            out += [f'        {d}\n' for _, d in sorted(by_type[typ].items())]
            out.append('    }\n')
        out.append('}\n')
        d = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as fh:
            fh.write(''.join(out))
    with open(os.path.join(OUT, 'absent-library-symbols.txt'), 'w', encoding='utf-8') as fh:
        fh.write(''.join(m + '\n' for m in missing))
    log(f'R classes: {app_pkg} + {len(done)} library packages'
        + (f'; {len(missing)} library symbols absent from the app table, set to 0: ' + ', '.join(missing[:8]) if missing else ''))


# the app's id tables (src/main/java/app/res) are the one source of the pinned resource ids
TABLES = {'AnimationIds': 'anim', 'AnimatorIds': 'animator', 'AttrIds': 'attr', 'BoolResources': 'bool',
          'ColorResources': 'color', 'DimenResources': 'dimen', 'DrawableRes': 'drawable', 'FontRes': 'font',
          'IntegerRes': 'integer', 'LayoutIds': 'layout', 'NavigationIds': 'navigation', 'StringIds': 'string',
          'StyleIds': 'style', 'TransitionIds': 'transition', 'ViewIds': 'id'}


def write_public(app_res):
    """values/public.xml from the tables: aapt then gives each name the value its table holds."""
    defined = set()   # (type, name) the app's res holds; a table name without its resource is reported
    for root, _, files in os.walk(os.path.join(BASE, 'src', 'main', 'res')):
        folder = os.path.basename(root).split('-')[0]
        for fn in files:
            if folder == 'values':
                with open(os.path.join(root, fn), encoding='utf-8') as fh:
                    text = fh.read()
                for tag, attrs in re.findall(r'<([\w-]+)\b([^>]*?\bname="[^"]+"[^>]*)>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                    typ = (re.search(r'\btype="(\w+)"', attrs) or [None, None])[1]
                    defined.add((typ or {'declare-styleable': 'styleable', 'string-array': 'array',
                                         'integer-array': 'array'}.get(tag, tag), name))
            else:
                defined.add((folder, fn.split('.')[0]))
    rows, absent = [], []
    for table, typ in TABLES.items():
        with open(os.path.join(BASE, 'src', 'main', 'java', 'app', 'res', table + '.java'), encoding='utf-8') as fh:
            for name, value in re.findall(r'public\s+static\s+int\s+(\w+)\s*=\s*(\d+)\s*;', fh.read()):
                if typ != 'id' and (typ, name) not in defined:
                    absent.append(f'{typ}/{name}')
                    continue
                rows.append(f'    <public type="{typ}" name="{name}" id="0x{int(value):08x}"/>\n')
    if absent:
        log(f'{len(absent)} table names have no resource in src/main/res yet, not pinned: ' + ', '.join(absent[:20]))
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    with open(os.path.join(app_res, 'values', 'public.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(rows) + '</resources>\n')
    ids = re.findall(r'<public type="id" name="(\w+)"', ''.join(rows))
    with open(os.path.join(app_res, 'values', 'public__ids.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                 + ''.join(f'    <item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')


def fresh_classes():
    """target/classes = the AARs' classes only, so no class of a file now left out survives a build."""
    out = os.path.join(TARGET, 'classes')
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(os.path.join(TARGET, 'maven-status'), ignore_errors=True)   # javac's record of the old classes
    shutil.copytree(CLASSES, out, copy_function=os.link)


def stage_sources():
    """src/main/java less the paths of build/left-out.txt -> target/staged-java (what kotlinc and javac build)."""
    src = os.path.join(BASE, 'src', 'main', 'java')
    dst = os.path.join(TARGET, 'staged-java')
    with open(os.path.join(BASE, 'build', 'left-out.txt'), encoding='utf-8') as fh:
        left_out = {l.strip() for l in fh if l.strip() and not l.startswith('#')}
    shutil.rmtree(dst, ignore_errors=True)
    n = 0
    for root, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(root, fn), os.path.join(BASE)).replace(os.sep, '/')
            if rel in left_out:
                continue
            os.makedirs(os.path.join(dst, os.path.relpath(root, src)), exist_ok=True)
            shutil.copy2(os.path.join(root, fn), os.path.join(dst, os.path.relpath(root, src), fn))
            n += 1
    log(f'{n} source files staged, {len(left_out)} left out (build/left-out.txt)')


def main():
    stage_sources()
    if os.environ.get('ANDROID_RES_STAGE_ONLY') and os.path.exists(os.path.join(OUT, 'resources.ap_')):
        fresh_classes()
        return   # tools/fixpoint.py: resources unchanged since the last full run
    if not shutil.which(AAPT2) or not os.path.exists(FRAMEWORK):
        raise SystemExit('needs Debian packages: apt-get update && apt-get install -y aapt android-framework-res')
    for d in (OUT, GEN):
        shutil.rmtree(d, ignore_errors=True)
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    with open(manifest, encoding='utf-8') as m:
        app_pkg = manifest_package(m.read())

    aars = unpack_aars()
    log(f'{len(aars)} AARs unpacked, classes merged into target/classes')

    known = framework_attrs()
    dropped = set()
    placeholders = set()
    macros = collect_macros([os.path.join(BASE, 'src', 'main', 'res')] + [r for _, _, r, _ in aars if r])
    res_dirs = []
    sanitize_tree(os.path.join(BASE, 'src', 'main', 'res'), os.path.join(RES_DIR, '0-app'), known, dropped, macros, placeholders)
    res_dirs.append(os.path.join(RES_DIR, '0-app'))
    write_public(res_dirs[0])
    for i, (name, pkg, res, _) in enumerate(aars, 1):
        if res:
            dst = os.path.join(RES_DIR, f'{i}-{name}')
            sanitize_tree(res, dst, known, dropped, macros, placeholders)
            res_dirs.append(dst)
    if dropped:
        log('dropped (not in API 29 framework-res): ' + ', '.join(sorted(dropped)))

    # R.styleable.X_android_Y of an attr API 29 lacks (see placeholder() in sanitize_tree)
    with open(os.path.join(res_dirs[0], 'values', 'all__ids.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                 + ''.join(f'    <attr name="android_{a}"/>\n' for a in sorted(placeholders))
                 + '</resources>\n')


    os.makedirs(GEN, exist_ok=True)
    apk = os.path.join(OUT, 'resources.ap_')
    # aapt2: aapt v1 wants attr as the first type (0x7f01), the app's tables pin anim there
    def compile_dir(d):
        r = subprocess.run([AAPT2, 'compile', '--dir', d, '-o', d + '.zip'], capture_output=True, text=True)
        return d, r
    with concurrent.futures.ThreadPoolExecutor(os.cpu_count() or 2) as pool:
        for d, r in pool.map(compile_dir, res_dirs):
            if r.returncode != 0:
                sys.stderr.write(r.stdout + r.stderr)
                raise SystemExit(f'aapt2 compile failed for {d}')
    cmd = [AAPT2, 'link', '--auto-add-overlay', '--no-version-vectors', '--manifest', manifest,
           '-I', FRAMEWORK, '--java', GEN, '-o', apk]
    for d in reversed(res_dirs):   # libraries first, the app last: later overlays win
        cmd += ['-R', d + '.zip']
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit(f'aapt2 failed ({r.returncode})')

    write_library_r(aars, app_pkg)

    cfg_dir = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write(f'android_resource_apk={apk}\n'
                 f'android_merged_manifest={manifest}\n'
                 f'android_merged_assets={assets}\n'
                 f'android_custom_package={app_pkg}\n')
    fresh_classes()
    log(f'{apk} written')


if __name__ == '__main__':
    main()
