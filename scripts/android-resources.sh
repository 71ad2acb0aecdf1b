#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root.
# In : target/aar/{compile,runtime,test}/*.aar, copied there by maven-dependency-plugin.
# Out: classes of the AARs unpacked into target/classes (main) and target/test-classes (test);
#      target/resources.ap_ and R.java for the app and for every AAR package (target/generated-sources/r);
#      target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
# Needs the Debian packages aapt, android-framework-res and unzip.
set -euo pipefail
base=$(pwd); t=${1:-$base/target}; x=$t/aar/x; gen=$t/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$x" "$gen"; mkdir -p "$x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for scope in compile runtime test; do
  for aar in "$t/aar/$scope"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    d=$x/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    out=$t/classes; if [ "$scope" = test ]; then out=$t/test-classes; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    rm -f "$aar"   # copied again on the next build, so no stale versions pile up
    if [ "$scope" = test ]; then continue; fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -z "$(ls -A "$d/res" 2>/dev/null)" ]; then continue; fi
    # aapt (v1) can't read three aapt2-isms found in these AARs; rewrite them to equivalents.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  done
done
rm -f "$t/classes/META-INF/MANIFEST.MF" "$t/test-classes/META-INF/MANIFEST.MF"
manifest=$base/src/main/AndroidManifest.xml
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appres=(); if [ -d "$base/src/main/res" ]; then appres=(-S "$base/src/main/res"); fi
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$manifest" "${appres[@]}" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" -F "$t/resources.ap_"
# Each library package needs an R class with the same ids. aapt --extra-packages would write a full
# copy of R.java per package (~50 x 2 MB, ~20 s of javac); instead make the app's R classes
# non-final and let each library R$type extend them (the JVM resolves static fields via superclasses).
appr=$gen/${pkg//.//}/R.java
# javac inlines the R constants: when the ids change, the app's classes compiled against the old R are stale.
if ! cmp -s "$appr" "$t/R.previous" 2>/dev/null; then
  rm -rf "$t/classes/${pkg//.//}" "$t/test-classes/${pkg//.//}" "$t/maven-status"
  cp "$appr" "$t/R.previous"
fi
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$appr"
types=$(sed -n -E 's/^ *public static class ([a-z]+) \{.*/\1/p' "$appr")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ "$p" = "$pkg" ]; then continue; fi
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $pkg.R.$ty {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
P
