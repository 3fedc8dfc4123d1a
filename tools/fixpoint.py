#!/usr/bin/env python3
"""Design-time helper (the build does not run it): grows build/left-out.txt until `mvn compile` passes.

Each round compiles with Maven, reads the files kotlinc and javac name in errors, and adds them to
build/left-out.txt. Run it from the repository root after a change that breaks files you don't own;
bring files back by deleting their lines by hand. ANDROID_RES_STAGE_ONLY=1 skips aapt after round one."""
import os, re, subprocess, sys

LIST = 'build/left-out.txt'
ERR = re.compile(r'(?:e: |\[ERROR\] )(?:file://)?(/\S*?/target/staged-java/(\S+?\.(?:kt|java)))[:\s\[]')


def compile_once(first):
    env = dict(os.environ)
    if not first:
        env['ANDROID_RES_STAGE_ONLY'] = '1'
    r = subprocess.run(['mvn', '-o', '-B', 'compile'] + sys.argv[1:], capture_output=True, text=True, env=env)
    return r.returncode, r.stdout + r.stderr


def main():
    first = True
    while True:
        rc, out = compile_once(first)
        first = False
        if rc == 0:
            print('compile passes')
            return
        bad = {'src/main/java/' + m.group(2) for m in ERR.finditer(out)}
        if not bad:
            sys.stdout.write(out[-5000:])
            raise SystemExit('compile fails with no file to leave out')
        with open(LIST, encoding='utf-8') as fh:
            lines = [l.rstrip('\n') for l in fh]
        have = set(lines)
        new = sorted(b for b in bad if b not in have)
        if not new:
            sys.stdout.write(out[-5000:])
            raise SystemExit('errors only in files already left out?')
        head = [l for l in lines if l.startswith('#') or not l.strip()]
        body = sorted(set(l for l in lines if l.strip() and not l.startswith('#')) | set(new))
        with open(LIST, 'w', encoding='utf-8') as fh:
            fh.write('\n'.join(head + body) + '\n')
        print(f'left out {len(new)} more ({len(body)} in all)', flush=True)


if __name__ == '__main__':
    main()
