#!/usr/bin/env python3
"""Computes the largest set of files under src/main/java that compiles, and writes the exclude list.

build-excludes.txt has two sections. Above the marker line: patterns kept by hand (library copies
and other files that stay out for a reason, each with a comment). Below it: what this tool computed.
It compiles everything the hand section lets in (tools/trial-build.sh), leaves out each file that
has an error, and repeats until the rest compiles (a file that uses a left-out file fails in the
next round). Then it writes the computed section, folding a folder whose files are all out into
'folder/**'.
usage: tools/fit-excludes.py [--dry-run]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
LIST = os.path.join(ROOT, "build-excludes.txt")
MARK = "# ---- computed by tools/fit-excludes.py: files that do not compile yet (do not edit below) ----"
OUT = os.path.join(ROOT, "target-fit")


def ant_regex(pat):
    pat = pat.strip()
    if pat.endswith("/"):
        pat += "**"
    rx, i = "", 0
    while i < len(pat):
        if pat.startswith("**/", i):
            rx += "(?:.*/)?"; i += 3
        elif pat.startswith("**", i):
            rx += ".*"; i += 2
        elif pat[i] == "*":
            rx += "[^/]*"; i += 1
        elif pat[i] == "?":
            rx += "[^/]"; i += 1
        else:
            rx += re.escape(pat[i]); i += 1
    return re.compile(rx + "$")


def main():
    dry = "--dry-run" in sys.argv
    lines = open(LIST).read().splitlines() if os.path.exists(LIST) else []
    hand = lines[:lines.index(MARK)] if MARK in lines else lines
    pats = [ant_regex(l) for l in hand if l.strip() and not l.lstrip().startswith("#")]
    files = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
                   if f.endswith((".kt", ".java")))
    candidates = [f for f in files if not any(p.match(f) for p in pats)]
    out_set = set()
    os.makedirs(OUT, exist_ok=True)
    excl_file = os.path.join(OUT, "excludes.txt")
    for rnd in range(1, 40):
        with open(excl_file, "w") as fh:
            fh.write("\n".join(hand + sorted(out_set)) + "\n")
        subprocess.run(["bash", os.path.join(ROOT, "tools/trial-build.sh"), OUT, excl_file], check=True)
        bad = {l.split(":", 1)[0] for l in open(os.path.join(OUT, "errors.txt")) if l.strip()}
        log = open(os.path.join(OUT, "build.log"), errors="replace").read()
        print(f"round {rnd}: {len(bad)} files with errors, {len(candidates) - len(out_set) - len(bad)} left in", flush=True)
        if not bad:
            if "BUILD SUCCESS" not in log:
                sys.exit("the build fails without a file error: see " + os.path.join(OUT, "build.log"))
            break
        unknown = bad - set(candidates)
        if unknown:
            sys.exit(f"errors in files that are not candidates: {sorted(unknown)[:5]}")
        out_set |= bad
    # fold folders whose candidate files are all out
    by_dir = {}
    for f in candidates:
        by_dir.setdefault(os.path.dirname(f), []).append(f)
    def all_out(d):
        return all(f in out_set for k, fs in by_dir.items() if k == d or k.startswith(d + "/") for f in fs)
    rows, done = [], set()
    for f in sorted(out_set):
        parts = os.path.dirname(f).split("/")
        top = None
        for i in range(1, len(parts) + 1):
            d = "/".join(parts[:i])
            if d and all_out(d):
                top = d; break
        if top:
            if top not in done:
                rows.append(top + "/**"); done.add(top)
        else:
            rows.append(f)
    inn = len(candidates) - len(out_set)
    print(f"{inn} of {len(candidates)} candidate files compile; {len(out_set)} stay out ({len(rows)} lines)")
    if not dry:
        with open(LIST, "w") as fh:
            fh.write("\n".join(hand + [MARK] + rows) + "\n")


if __name__ == "__main__":
    main()
