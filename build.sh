set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
for a in dep/*.aar; do
unzip -qo $a -d ${a%.aar}
unzip -qo ${a%.aar}/classes.jar -d classes
done
mkdir -p src classes/com/android/tools
sed -i 's/<id /<item type="id" /' dep/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S $C/res `ls -d dep/*/res|sed 's/^/-S /'` -A ../src/main/assets -A $C/assets -I dep/android-all*.jar -F res.apk -J src --extra-packages com.getcapacitor.android`grep -ho 'package="[^"]*' dep/*/AndroidManifest.xml|sed 's/.*"/:/'|tr -d '\n'`
cp -r $C/java/. ../src/main/java/. src
echo android_resource_apk=$PWD/res.apk > classes/com/android/tools/test_config.properties
cd ..
mvn test
