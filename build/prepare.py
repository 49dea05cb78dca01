#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java to target/generated-sources/app, less the pom's not-yet-compiled and left-out lists.
2. Puts each AAR's classes on the class path: main AARs into target/classes, test-only ones into
   target/test-classes.
3. Compiles src/main/res and the AARs' res with Debian's aapt against framework-res.apk: R.java for the
   app and each library package into target/generated-sources/r, and target/resources.ap_, which
   Robolectric reads through com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dornenor.camera'


def not_yet_compiled():
    """The pom's not-yet-compiled and left-out lists together."""
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    props = ET.parse(os.path.join(ROOT, 'pom.xml')).find('m:properties', ns)
    text = (props.find('m:not-yet-compiled', ns).text or '') + (props.find('m:left-out', ns).text or '')
    return {line.strip() for line in text.splitlines() if line.strip()}


def copy_sources():
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(TARGET, 'generated-sources/app')
    left = not_yet_compiled()
    wanted = set()
    for base, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(base, name), src)
            if rel not in left and name.endswith(('.java', '.kt')):
                wanted.add(rel)
    for base, _, files in os.walk(dst):
        for name in files:
            rel = os.path.relpath(os.path.join(base, name), dst)
            if rel not in wanted:
                os.remove(os.path.join(base, name))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if os.path.exists(d) and os.path.getmtime(d) >= os.path.getmtime(s):
            continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)


def rewrite_res(folder):
    """Spells the AAR resources (made by aapt2) the way aapt v1 reads them."""
    declared, used = set(), set()
    for base, _, files in os.walk(folder):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(base, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
            # an android: attribute inside a styleable must not redefine its format
            new = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]*")', r'\1 \2', new)
            new = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r'\1', new)
            used.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', new))
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', new))
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)
    return used - declared


def unpack_aars():
    res_dirs, packages, ids = [], [], set()
    main = set(os.listdir(os.path.join(TARGET, 'aars/main'))) if os.path.isdir(os.path.join(TARGET, 'aars/main')) else set()
    every = set(os.listdir(os.path.join(TARGET, 'aars/all'))) if os.path.isdir(os.path.join(TARGET, 'aars/all')) else set()
    stamp_dir = os.path.join(TARGET, 'aar-unpacked')
    for name in sorted(every | main):
        aar = os.path.join(TARGET, 'aars/main' if name in main else 'aars/all', name)
        out = os.path.join(stamp_dir, name[:-4])
        classes_dir = os.path.join(TARGET, 'classes' if name in main else 'test-classes')
        fresh = not os.path.isdir(out)
        if fresh:
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        # the class files go on every build, since `mvn clean` may have removed them alone
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        marker = os.path.join(classes_dir, '.aar-' + name[:-4])
        if not os.path.exists(marker):
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith('META-INF/') or member.startswith('META-INF/services/'):
                                z.extract(member, classes_dir)
            open(marker, 'w').close()
        if name not in main:
            continue
        res = os.path.join(out, 'res')
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.isdir(res) and os.listdir(res):
            if fresh:
                ids |= rewrite_res(res)
            res_dirs.append(res)
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) != APP_PACKAGE:
                packages.append(m.group(1))
    ids_file = os.path.join(stamp_dir, 'ids', 'values', 'ids.xml')
    if ids or not os.path.exists(ids_file):
        os.makedirs(os.path.dirname(ids_file), exist_ok=True)
        old = set(re.findall(r'name="([^"]+)"', open(ids_file).read())) if os.path.exists(ids_file) else set()
        with open(ids_file, 'w') as f:
            f.write('<resources>\n')
            for i in sorted(ids | old):
                f.write(f'  <item type="id" name="{i}"/>\n')
            f.write('</resources>\n')
    return res_dirs, packages, os.path.dirname(os.path.dirname(ids_file))


def run_aapt(res_dirs, packages, ids_dir):
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')]
    app_res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs + [ids_dir]:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages) | set(read_extra_packages()))
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    config = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=src/main/AndroidManifest.xml\n')
        f.write('android_resource_apk=target/resources.ap_\n')
        f.write('android_custom_package=' + APP_PACKAGE + '\n')


def read_extra_packages():
    """Packages of the app's own modules, whose R the code names for the app's resources."""
    path = os.path.join(ROOT, 'build/r-packages.txt')
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith('#')]


def main():
    copy_sources()
    res_dirs, packages, ids_dir = unpack_aars()
    run_aapt(res_dirs, packages, ids_dir)


if __name__ == '__main__':
    main()
