#!/usr/bin/env bash
# Puts the classes of each AAR dependency into target/classes and makes R.java and
# target/resources.ap_ with aapt (androidx.core's resources go in too: TapTargetView reads them).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/aar-res
for aar in $t/aar/*.aar; do
  unzip -p "$aar" classes.jar > $t/aar-classes.jar
  unzip -o -q $t/aar-classes.jar -d $t/classes
done
rm -f $t/aar-classes.jar
rm -rf $t/aar-res/core && unzip -o -q $t/aar/core-1.6.0.aar 'res/*' -d $t/aar-res/core
aapt package -f -m -J $t/generated-sources/r -F $t/resources.ap_ \
  -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar-res/core/res -A src/main/assets \
  --auto-add-overlay --extra-packages androidx.core -I "$1"
