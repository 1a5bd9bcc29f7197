#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs.
#  0. copies src/main/java less material's stale R.java into target/main-src, the one source set
#     that both kotlinc and javac compile;
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes (main AARs)
#     or target/test-classes (test-only AARs), so they are on Maven's class paths;
#  2. runs Debian's aapt (v1) over the app's res + every AAR's res: R.java for the app and for each
#     library package (--extra-packages), and a resources apk for Robolectric's binary mode.
#     aapt v1 predates some aapt2 syntax, so copies of the res dirs are adjusted first (see fix_res).
# Usage: android-prep.sh <project.basedir> <project.build.directory> [java.home]
set -euo pipefail
base=$1 out=$2 jar=${3:+$3/bin/}jar
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "ERROR: needs Debian's aapt and $fw: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
work=$out/android gen=$out/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work/aar" "$work/assets" "$gen" "$out/classes" "$out/test-classes"

src=$out/main-src
rm -rf "$src"
cp -R "$base/src/main/java" "$src"
# material's R.java in the tree is a stale copy: the build generates that class from material's resources
rm "$src/com/google/android/material/R.java"

# aapt v1 vs aapt2-era resources: <id name=x/> -> <item type="id" name=x/>; no format= on android: attrs
# in a declare-styleable; forward @id/ references in XML files -> @+id/
fix_res() {
  find "$1" -path "$1/values*" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$1" -name '*.xml' ! -path "$1/values*" -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# app res: aapt v1 has no "navigation" resource type, so graphs become xml resources
cp -R "$base/src/main/res" "$work/res"
navs=()
if [ -d "$work/res/navigation" ]; then
  mkdir -p "$work/res/xml"
  for f in "$work/res/navigation"/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$work/res/xml/"; done
  rmdir "$work/res/navigation"
  find "$work/res" -name '*.xml' -print0 | xargs -0 sed -i -e 's#@navigation/#@xml/#g'
fi
fix_res "$work/res"
res=(-S "$work/res") pkgs=(com.elrelin.photo.enhanceimage) # the code's own R namespace

unzip_to() { # <zip> <dir>: unzip is much faster than the JDK's jar tool; use it when present
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$jar" xf "$1"); fi
}

explode() { # <dir of .aar files> <classes dir> <use its resources: yes|no>
  local aar x j pkg
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x="$work/aar/$(basename "$aar" .aar)"
    mkdir -p "$x"
    unzip_to "$aar" "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip_to "$j" "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    [ "$3" = yes ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
    if [ -d "$x/res" ]; then fix_res "$x/res"; res+=(-S "$x/res"); fi
    if [ -d "$x/assets" ]; then cp -R "$x/assets/." "$work/assets/"; fi
  done
}
explode "$out/aars/main" "$out/classes" yes
explode "$out/aars/test" "$out/test-classes" no
if [ -d "$base/src/main/assets" ]; then cp -R "$base/src/main/assets/." "$work/assets/"; fi

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$work/assets" -I "$fw" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$gen" -F "$work/resources.ap_"

# keep R.navigation.<graph> working in code: alias the xml ids in the app's R
if [ ${#navs[@]} -gt 0 ]; then
  app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
  r="$gen/${app//.//}/R.java"
  alias=$(awk -v names=" ${navs[*]} " '
    /public static final class /{ cls=$5 }
    cls=="xml" && /public static final int / { n=$5; sub(/=.*/,"",n); if (index(names," " n " ")) print "        " $0 }' "$r")
  sed -i '$d' "$r"   # drop R's closing brace
  printf '    public static final class navigation {\n%s\n    }\n}\n' "$alias" >> "$r"
fi
echo "aapt: ${#pkgs[@]} library packages, $(( ${#res[@]} / 2 )) res dirs -> $work/resources.ap_"
