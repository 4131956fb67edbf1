#!/usr/bin/env python3
"""Puts the aar dependencies on the build: unpacks each aar once, copies its classes into
target/classes (test-only aars into target/test-classes), makes the app's resources and R with
aapt1 against Debian's framework-res.apk, and writes each library's R class.

Usage: aar.py <target dir> <R source dir>; maven-dependency-plugin writes the aar lists first.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

target, gen = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.abspath(target))
app_res = os.path.join(root, "src/main/res")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
aars_dir = os.path.join(target, "aars")


def read_list(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]


runtime = read_list("aar-runtime.txt")
test_only = [p for p in read_list("aar-test.txt") if p not in runtime]

# Nothing to do when the aars, the app's resources, the manifest and this script are unchanged.
stamp = hashlib.sha1()
for path in runtime + ["--"] + test_only + [manifest, os.path.abspath(__file__)]:
    stamp.update(path.encode())
    if os.path.exists(path):
        stamp.update(str(os.path.getmtime(path)).encode())
for folder, _, files in sorted(os.walk(app_res)):
    for name in sorted(files):
        path = os.path.join(folder, name)
        stamp.update(("%s %s" % (path, os.path.getmtime(path))).encode())
stamp = stamp.hexdigest()
stamp_file = os.path.join(target, "aar.stamp")
if os.path.exists(stamp_file) and open(stamp_file).read() == stamp \
        and os.path.exists(os.path.join(gen, "com/o00/android/movie/R.java")):
    sys.exit(0)


def unpack(aar):
    out = os.path.join(aars_dir, os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for folder, _, files in os.walk(os.path.join(out, "res")):
            if os.path.basename(folder).startswith("values"):
                for name in files:
                    if name.endswith(".xml"):
                        fix_values(os.path.join(folder, name))
        open(os.path.join(out, ".done"), "w").close()
    return out


def fix_values(path):
    # aapt1 knows no <id> element and no format on android: attributes inside styleables.
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), fixed)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)


def copy_classes(aars, dest, record):
    # Removes what the last run copied, so an aar that was dropped leaves nothing behind.
    record = os.path.join(target, record)
    if os.path.exists(record):
        for name in open(record).read().split("\n"):
            if name and os.path.isfile(os.path.join(dest, name)):
                os.remove(os.path.join(dest, name))
    copied = []
    for out in aars:
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith("/") or name.endswith("module-info.class") \
                            or name.startswith("META-INF/versions/") \
                            or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", name):
                        continue
                    z.extract(name, dest)
                    copied.append(name)
    os.makedirs(os.path.dirname(record), exist_ok=True)
    with open(record, "w") as f:
        f.write("\n".join(copied))


def package_of(out):
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    symbols = {}
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


runtime_out = [unpack(a) for a in runtime]
test_out = [unpack(a) for a in test_only]
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
os.makedirs(classes, exist_ok=True)
os.makedirs(test_classes, exist_ok=True)
copy_classes(runtime_out, classes, "aar-classes.txt")
copy_classes(test_out, test_classes, "aar-test-classes.txt")

# aapt1 refuses forward references to ids, so every @+id of the app and the libraries is
# declared up front.
lib_res = [os.path.join(out, "res") for out in runtime_out if os.path.isdir(os.path.join(out, "res"))]
ids = set()
for res in [app_res] + lib_res:
    for folder, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml"):
                with open(os.path.join(folder, name), encoding="utf-8") as f:
                    ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", f.read()))
ids_res = os.path.join(target, "ids-res")
os.makedirs(os.path.join(ids_res, "values"), exist_ok=True)
with open(os.path.join(ids_res, "values/ids.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    f.write("</resources>\n")

symbols_dir = os.path.join(target, "r-symbols")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(symbols_dir, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", app_res]
for res in lib_res + [ids_res]:
    command += ["-S", res]
command += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
            "--output-text-symbols", symbols_dir]
subprocess.run(command, check=True)

# Each library's R holds its own symbols with the values the app's R gave them.
app_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
by_package = {}
for out in runtime_out:
    own = read_symbols(os.path.join(out, "R.txt"))
    if own:
        by_package.setdefault(package_of(out), set()).update(own)
by_package.pop("com.o00.android.movie", None)
for package, keys in by_package.items():
    types = {}
    for key in sorted(keys):
        if key in app_symbols:
            types.setdefault(key[0], []).append((key[1],) + app_symbols[key])
    lines = ["package %s;\n\npublic final class R {\n" % package]
    for kind in sorted(types):
        lines.append("    public static final class %s {\n" % kind)
        for name, java_type, value in types[kind]:
            lines.append("        public static final %s %s = %s;\n" % (java_type, name, value))
        lines.append("    }\n")
    lines.append("}\n")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.writelines(lines)

with open(stamp_file, "w") as f:
    f.write(stamp)
