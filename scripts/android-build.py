#!/usr/bin/env python3
"""Does the part of an Android build that Maven has no plug-in for, before javac runs.

- Each AAR that Maven copied to target/aar/main (target/aar/test) is unpacked; its classes.jar and
  libs/*.jar go into target/classes (target/test-classes), which are on the class path.
- Debian's aapt compiles src/main/res with every library's resources against framework-res.apk
  into target/resources.ap_ (Robolectric reads it) and writes the libraries' R classes to
  target/generated-sources/r. The app's own R.java is the checked-in one, so aapt's copy is dropped.
  aapt v1 does not know some newer resource syntax; those library files are fixed in the copies
  under target/aar/x, never in the AARs.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(scope, out):
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
        d = os.path.join(T, "aar", "x", os.path.basename(aar)[:-4])
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(out, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
        res = os.path.join(d, "res")
        if os.path.isdir(res):
            fix_resources(res)
            res_dirs.append(res)
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def fix_resources(res):
    for sub in os.listdir(res):
        m = re.search(r"-v(\d+)", sub)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, sub))
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", new)
        new = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r"\1", new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                     r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def main():
    main_res, packages = unpack("main", os.path.join(T, "classes"))
    unpack("test", os.path.join(T, "test-classes"))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in main_res:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen, "com", "example", "words", "R.java"))


if __name__ == "__main__":
    main()
