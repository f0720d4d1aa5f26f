#!/usr/bin/env python3
"""Compute the flat, Gradle-like dependency closure of Android libraries (AARs and jars)
and print <dependency> elements for a Maven pom.

Why: AAR POMs name their dependencies without <type>aar</type>, so Maven's own
transitive resolution looks for .jar files that do not exist.  This script reads the
POMs itself (downloading missing ones with `mvn dependency:resolve` on a throw-away
pom), picks the highest version of each group:artifact (like Gradle), honours the
POMs' dependencyManagement constraints, and prints every artifact of the closure with
its real packaging and an `*:*` exclusion, so Maven resolves nothing transitively.

usage: aar-closure.py g:a:v [g:a:v ...]   (optionally --pin g:a:v to force a version)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha/beta/rc sort below release
            out.append((1, 0, p))
    out.append((1.5, 0, ""))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    d = tempfile.mkdtemp()
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coords)
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                f"<dependencies>{deps}</dependencies></project>")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                        "dependency:resolve", "-DexcludeTransitive=true"],
                       capture_output=True, text=True)
    if r.returncode != 0:
        # fall back one by one so a single missing POM names itself
        for g, a, v in coords:
            subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True, text=True)


def txt(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True, text=True)
    if not os.path.exists(p):
        raise SystemExit(f"POM not served: {g}:{a}:{v}")
    root = ET.parse(p).getroot()
    packaging = txt(root, "packaging") or "jar"
    props = {"project.version": v, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")

    deps, mgmt = [], []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = txt(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
            continue
        dv = sub(txt(d, "version"))
        m = re.match(r"^\[([^,\]]+)\]$", dv) or re.match(r"^\[([^,]+),", dv)
        if m:
            dv = m.group(1)
        deps.append((sub(txt(d, "groupId")), sub(txt(d, "artifactId")), dv))
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            dv = sub(txt(d, "version"))
            m = re.match(r"^\[([^,\]]+)", dv)
            if m:
                dv = m.group(1)
            mgmt.append((sub(txt(d, "groupId")), sub(txt(d, "artifactId")), dv))
    return packaging, deps, mgmt


def main(argv):
    pins = {}
    roots = []
    it = iter(argv)
    for x in it:
        if x == "--pin":
            g, a, v = next(it).split(":")
            pins[(g, a)] = v
        else:
            roots.append(tuple(x.split(":")))
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = v
    while True:
        before = dict(chosen)
        seen, todo, info = set(), [(g, a) for g, a, _ in roots], {}
        while todo:
            fetch_poms([(g, a, pins.get((g, a), chosen[(g, a)])) for g, a in todo])
            nxt = []
            for g, a in todo:
                if (g, a) in seen:
                    continue
                seen.add((g, a))
                v = pins.get((g, a), chosen[(g, a)])
                packaging, deps, mgmt = read_pom(g, a, v)
                info[(g, a)] = (v, packaging)
                for dg, da, dv in deps + [m for m in mgmt if (m[0], m[1]) in chosen]:
                    cur = chosen.get((dg, da))
                    if cur is None or vkey(dv) > vkey(cur):
                        chosen[(dg, da)] = dv
                    if (dg, da) not in seen and (dg, da, None) not in [(x, y, None) for x, y in nxt]:
                        if (dg, da, dv) in deps or (dg, da) in seen:
                            nxt.append((dg, da))
            todo = [x for x in dict.fromkeys(nxt) if x not in seen]
        if chosen == before:
            break
    for (g, a), (v, packaging) in sorted(info.items()):
        t = {"aar": "<type>aar</type>", "pom": "<type>pom</type>"}.get(packaging, "")
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    sys.stderr.write(f"{len(info)} artifacts, {sum(1 for x in info.values() if x[1]=='aar')} AARs\n")


if __name__ == "__main__":
    main(sys.argv[1:])
