#!/bin/sh
# Run by Maven before compiling: unzips each AAR's classes into target/classes, makes R and the
# resource apk with aapt, and compiles R and stubs/.
set -e
mkdir -p target/r
for file in $(tr ':' ' ' < target/classpath.txt); do
	case "$file" in
	*.aar)
		unzip -qo "$file" classes.jar -d target/aar
		unzip -qo target/aar/classes.jar -d target/classes ;;
	*/android-all-*) android="$file" ;;
	esac
done
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res \
	-I /usr/share/android-framework-res/framework-res.apk -F target/mydrawingbook.apk
javac -d target/classes -cp "$android" $(find target/r stubs -name '*.java')
