#!/usr/bin/env python3
"""Design-time helper (not run by the build): flattens the dependency graph of the Android
libraries the way Gradle would (highest requested version wins, AAR type taken from each
POM's <packaging>) and prints <dependency> entries with a '*:*' exclusion for pom.xml.
Why: Google's POMs often name AAR dependencies without <type>aar</type> (Maven then looks
for a .jar that does not exist) and use exact version ranges like [1.7.1] that Maven
cannot reconcile.  POMs are read from ~/.m2 and fetched with 'mvn dependency:get'."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from functools import cmp_to_key
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
GOOGLE = ('androidx.', 'com.google.android.', 'com.google.dagger', 'com.github.bumptech.glide')

def vkey(v):
    base, _, qual = v.partition('-')
    nums = [int(x) if x.isdigit() else 0 for x in base.split('.')]
    nums += [0] * (6 - len(nums))
    pre = bool(re.match(r'(alpha|beta|rc|m\d)', qual, re.I))
    return (nums, 0 if pre else 1, qual)  # 1.1.0-beta02 < 1.1.0
def vmax(vs):
    return max(vs, key=vkey)
def norm(v):
    v = v.strip()
    if v[:1] in '[(':
        lo, _, hi = v.strip('[]()').partition(',')
        if not _: return lo
        return hi.strip() if hi.strip() and v.endswith(']') else lo.strip()
    return v

_pom = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in _pom: return _pom[k]
    path = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    if not os.path.exists(path):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       capture_output=True)
    if not os.path.exists(path):
        print(f'!! no pom {g}:{a}:{v}', file=sys.stderr); _pom[k] = None; return None
    root = ET.parse(path).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    mgmt = {}
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        mgmt[(t(d, 'groupId'), t(d, 'artifactId'))] = t(d, 'version')
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = t(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true' or t(d, 'type') == 'pom':
            continue
        dg, da = t(d, 'groupId'), t(d, 'artifactId')
        dv = t(d, 'version') or mgmt.get((dg, da), '')
        dv = dv.replace('${project.version}', v)
        excl = {(t(e, 'groupId'), t(e, 'artifactId')) for e in d.findall(f'{NS}exclusions/{NS}exclusion')}
        deps.append((dg, da, norm(dv) if dv and '$' not in dv else None, excl))
    cons = [(g2, a2, norm(v2)) for (g2, a2), v2 in mgmt.items() if v2 and '$' not in v2]
    _pom[k] = (t(root, 'packaging') or 'jar', deps, cons)
    return _pom[k]

_served = {}
def served(ga, v):
    """the registry here serves only some versions: take v, else the lowest served version above it"""
    g, a = ga
    if os.path.exists(f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"): return v
    if ga not in _served:
        d = f"{REPO}/{g.replace('.', '/')}/{a}"
        f = f"{d}/maven-metadata-central.xml"
        if not os.path.exists(f):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:RELEASE:pom', '-Dtransitive=false'], capture_output=True)
        _served[ga] = re.findall(r'<version>([^<]+)</version>', open(f).read()) if os.path.exists(f) else []
    vs = _served[ga]
    if v in vs or not vs: return v
    up = [x for x in vs if vkey(x) > vkey(v) and not re.search(r'alpha|beta|rc|M\d', x, re.I)]
    if not up: return v
    best = min(up, key=vkey)
    print(f'## {g}:{a}:{v} is not served here, taking {best}', file=sys.stderr)
    return best

def resolve(roots):
    sel = {(g, a): v for g, a, v in roots}
    while True:
        req = {k: {v} for k, v in sel.items()}
        cons = {}
        seen, stack = set(), [((g, a), frozenset()) for g, a, _ in roots]
        while stack:
            ga, excl = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            p = pom(ga[0], ga[1], served(ga, sel.get(ga) or vmax(req[ga])))
            if not p: continue
            if ga[0].startswith(GOOGLE):  # Gradle constraints, published as dependencyManagement
                for cg, ca, cv in p[2]: cons.setdefault((cg, ca), set()).add(cv)
            for dg, da, dv, dex in p[1]:
                if (dg, da) in excl or ('*', '*') in excl: continue
                if dv: req.setdefault((dg, da), set()).add(dv)
                elif (dg, da) not in req: continue
                stack.append(((dg, da), excl | dex))
        new = {k: served(k, vmax(vs | cons.get(k, set()))) for k, vs in req.items() if k in seen}
        for (g, a), v in list(new.items()):  # KMP root and its -jvm/-android artifact move together
            for suf in ('-jvm', '-android'):
                if (g, a + suf) in new:
                    top = vmax([v, new[(g, a + suf)]]); new[(g, a)] = new[(g, a + suf)] = top
        for k in [k for k in new if k[0] == 'org.jetbrains.kotlin' and k[1] in ('kotlin-stdlib-common', 'kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8')]:
            del new[k]  # empty since Kotlin 1.8: kotlin-stdlib 2.x holds their classes
        if new == sel: return sel
        sel = new

if __name__ == '__main__':
    roots = [l.split()[0].split(':') for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    sel = resolve([tuple(r) for r in roots])
    for (g, a), v in sorted(sel.items()):
        p = pom(g, a, v)
        typ = 'aar' if p and p[0] == 'aar' else 'jar'
        if True:  # every entry pinned flat: many POMs name AARs without <type>aar</type>
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                  + (f'<type>aar</type>' if typ == 'aar' else '') + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
