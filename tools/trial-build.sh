#!/bin/bash
# Trial build: compiles src/main/java with no exclude list (or with the list given) in a folder of its
# own, and lists the compiler's errors per file. Kotlin compiles first; javac runs only when Kotlin
# passes, so Java errors show once the Kotlin ones are gone.
# usage: tools/trial-build.sh [OUT-DIR [EXCLUDES-FILE]]   (default: target-trial, no excludes)
# writes OUT/errors.txt (path:line:col: message, paths relative to src/main/java) and
#        OUT/errors-per-file.txt (count path), and prints a summary.
# Run tools/prepare-aars.py once first (the README's build command does).
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=$(realpath -m "${1:-$ROOT/target-trial}")
mkdir -p "$OUT"
EXCL=${2:-$OUT/no-excludes.txt}
[ -f "$EXCL" ] || : > "$EXCL"
EXCL=$(realpath "$EXCL")
cd "$ROOT"
rm -rf "$OUT/classes"   # classes of an earlier run would stand in for files that are now out
MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g -Xss8m}" mvn -B -o compile -Dbuild.dir="$OUT" -Dexcludes.file="$EXCL" \
  -Djavac.maxerrs=100000 -Dkotlin.compiler.incremental=false > "$OUT/build.log" 2>&1
python3 - "$OUT" <<'PY'
import re, sys, collections
out = sys.argv[1]
src_in = out + "/src-in/"
errs, seen = [], set()
for line in open(out + "/build.log", errors="replace"):
    line = line.rstrip("\n")
    m = re.match(r"\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]?:? (.*)", line)
    if not m:
        continue
    path, ln, col, msg = m.groups()
    if path.startswith(src_in):
        path = path[len(src_in):]
    key = (path, ln, col, msg)
    if key in seen:
        continue
    seen.add(key)
    errs.append(f"{path}:{ln}:{col}: {msg}")
open(out + "/errors.txt", "w").write("\n".join(errs) + ("\n" if errs else ""))
per = collections.Counter(e.split(":", 1)[0] for e in errs)
open(out + "/errors-per-file.txt", "w").write("".join(f"{n} {p}\n" for p, n in per.most_common()))
kt = sum(1 for p in per if p.endswith(".kt")); jv = sum(1 for p in per if p.endswith(".java"))
print(f"{len(errs)} errors in {len(per)} files ({kt} .kt, {jv} .java); list: {out}/errors.txt")
PY
grep -q "BUILD SUCCESS" "$OUT/build.log" && echo "compiles" || true
