#!/usr/bin/env bash
# Android build step for plain Maven. exec-maven-plugin runs it in generate-sources, right after
# maven-dependency-plugin copied the AAR files to target/aars/main (compile/runtime scope) and
# target/aars/test (test scope). It
#  1. unzips each AAR and puts its classes (classes.jar, libs/*.jar) into target/classes
#     (test-scope AARs: target/test-classes), where kotlinc, javac and Surefire all see them;
#  2. runs Debian's aapt (Android 10) over src/main/res + every AAR's res/ to write the app's
#     R.java and target/app-resources.ap_ (the resource APK Robolectric loads), then an R class
#     per library package holding the symbols of that library's R.txt.
# Needs: apt-get install -y aapt android-framework-res unzip   (perl-base is always there)
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

# AAR resources are written for aapt2 and API 34/35; make them acceptable to aapt 1 + Android 10.
downgrade_res() {
  # folders for API 30+ (values-v31, color-v31, ...) name framework resources aapt lacks
  find "$1" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$1" -name '*.xml' -print0 | perl -0777 -e '
    my @files = split /\0/, <STDIN>; my (%macro, %known);
    open my $k, "-|", "aapt", "dump", "resources", $ARGV[0] or die; my $dump = <$k>;
    $known{$1} = 1 while $dump =~ m{ android:attr/(\w+):}g;     # attrs of the Android 10 framework
    for my $f (@files) {                                          # aapt2-only <macro>: collect
      open my $h, "<", $f or die; my $s = <$h>;
      $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs;
    }
    for my $f (@files) {
      open my $h, "<", $f or die; my $s = <$h>; close $h; my $o = $s;
      $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;             # ... and inline @macro/ refs
      for (1..5) { $s =~ s{\@macro/([\w.]+)}{$macro{$1} // die "unknown macro $1 in $f\n"}ge }
      $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;              # aapt2-only <id>
      $s =~ s{<dimen name="([^"]+)">([-\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      $s =~ s{(<attr name="android:\w+")\s+format="[^"]*"}{$1}g;   # no format= on android: attrs
      $s =~ s{<attr format="[^"]*"\s+(name="android:)}{<attr $1}g;
      # android: attrs newer than Android 10 (android:lStar): declare a local attr android_lStar
      # instead, so R.styleable keeps the X_android_lStar field that the library code reads
      $s =~ s{<attr name="android:(\w+)"\s*/>}{$known{$1} ? $& : qq(<attr name="android_$1" format="reference"/>)}ge;
      $s =~ s{="\@id/}{="\@+id/}g if $f !~ m{/values[^/]*/};     # aapt 1 has no forward @id refs
      if ($s ne $o) { open $h, ">", $f or die; print $h $s }
    }' "$FRAMEWORK"
}

res_args=() asset_args=() libs=()
[ -d src/main/res ] && res_args+=(-S src/main/res)      # app first: with several -S the first wins
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$T"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && downgrade_res "$d/res"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' 2>/dev/null
    done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
    # a library with a non-empty R.txt needs an R class in its own package
    # ... unless the first commit holds that R itself (androidx.cardview): it stays as written
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -f "src/main/java/${pkg//.//}/R.java" ] && continue
    [ -s "$d/R.txt" ] && libs+=("$pkg=$d/R.txt")
  done
done

mkdir -p "$T/generated-sources/r" "$T/r-symbols"
# --auto-add-overlay: every -S after the first may add resources, not only override them;
# --extra-packages: the code's other R packages get the app's ids
aapt package -f -m --auto-add-overlay \
  --extra-packages com.image.processing:com.ralveza.camera:com.zalratro:com.alralin.target.ad:com.bytedance.sdk.pai.paisdk_core \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/r-symbols" \
  -F "$T/app-resources.ap_"

# library R classes: the symbols of each library's R.txt with the ids aapt just assigned
# (a symbol whose resource was dropped above gets 0, so library code still links)
perl -MFile::Path=make_path -e '
  my ($out, $symbols, @libs) = @ARGV; my %id;
  open my $s, "<", $symbols or die;
  while (<$s>) { $id{"$2 $3"} = $4 if /^(\S+) (\w+) (\w+) (.*)$/ }
  for (@libs) {
    my ($pkg, $rtxt) = split /=/; my %fields;
    open my $r, "<", $rtxt or die;
    while (<$r>) {
      my ($jt, $type, $name) = /^(\S+) (\w+) (\w+) / or next;
      my $v = $id{"$type $name"} // ($jt eq "int" ? "0" : "{}");
      push @{$fields{$type}}, "    public static final $jt $name = $v;\n";
    }
    (my $rel = $pkg) =~ tr{.}{/}; my $dir = "$out/$rel"; make_path($dir);
    open my $o, ">", "$dir/R.java" or die;
    print $o "package $pkg;\n\npublic final class R {\n";
    print $o "  public static final class $_ {\n", @{$fields{$_}}, "  }\n" for sort keys %fields;
    print $o "}\n";
  }' "$T/generated-sources/r" "$T/r-symbols/R.txt" "${libs[@]}"

# The published kotlin-parcelize-compiler is built for kotlin-compiler-embeddable, which renames
# com.intellij to org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain compiler.
# Undo the renaming in each class file's constant pool (its UTF-8 entries hold every class name).
P=$T/kotlin-plugins
if [ ! -f "$P/parcelize.jar" ] || [ "$P/parcelize-shaded.jar" -nt "$P/parcelize.jar" ]; then
  rm -rf "$P/parcelize"; mkdir -p "$P/parcelize"
  unzip -qo "$P/parcelize-shaded.jar" -d "$P/parcelize"
  find "$P/parcelize" -name '*.class' -print0 | perl -0 -ne '
    chomp; my $f = $_; open my $h, "<:raw", $f or die; local $/; my $b = <$h>; close $h;
    my ($n) = unpack "n", substr($b, 8, 2); my $o = 10; my $out = substr($b, 0, 10);
    for (my $i = 1; $i < $n; $i++) {
      my $t = ord substr($b, $o, 1);
      if ($t == 1) {
        my $l = unpack "n", substr($b, $o + 1, 2); my $s = substr($b, $o + 3, $l);
        $s =~ s{org/jetbrains/kotlin/com/intellij/}{com/intellij/}g;
        $s =~ s{org\.jetbrains\.kotlin\.com\.intellij\.}{com.intellij.}g;
        $out .= chr(1) . pack("n", length $s) . $s; $o += 3 + $l; next;
      }
      my $len = {3=>4, 4=>4, 5=>8, 6=>8, 7=>2, 8=>2, 9=>4, 10=>4, 11=>4, 12=>4, 15=>3, 16=>2,
                 17=>4, 18=>4, 19=>2, 20=>2}->{$t} // die "constant tag $t in $f\n";
      $out .= substr($b, $o, 1 + $len); $o += 1 + $len; $i++ if $t == 5 || $t == 6;
    }
    open $h, ">:raw", $f or die; print $h $out, substr($b, $o); close $h;'
  (cd "$P/parcelize" && rm -f ../parcelize.jar && jar cf ../parcelize.jar .)
fi
