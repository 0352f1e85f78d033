#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks the support-library AARs onto the class path,
# unpacks PullToRefresh's apklib, and has aapt make R from src/main/res and the libraries' res.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r
cd $T/aars
for a in *.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir "$d" && (cd "$d" && unzip -qo "../$a")
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d ../classes
  fi
done
[ -d pulltorefresh ] || (mkdir pulltorefresh && cd pulltorefresh && unzip -qo ../com.github.chrisbanes.pulltorefresh.library.apklib)
# test-scoped AARs (androidx.test) go on the test class path only
cd ../test-aars
for a in *.aar; do
  [ -f "../aars/$a" ] && continue
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir "$d" && (cd "$d" && unzip -qo "../$a")
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d ../test-aar-classes
  fi
done
cd ../..
RES="-S src/main/res"
for d in com.android.support.appcompat-v7 com.android.support.support-compat com.android.support.coordinatorlayout com.android.support.recyclerview-v7; do
  [ -d $T/aars/$d/res ] && RES="$RES -S $T/aars/$d/res"
done
RES="$RES -S $T/aars/pulltorefresh/res"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:com.handmark.pulltorefresh.library \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
