#!/usr/bin/env python3
"""aapt (v1) knows no <macro> resources (aapt2 only). Inline every @macro/NAME reference
with the macro's value and drop the <macro> elements, in all xml files under the given dirs."""
import os, re, sys, html
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
files = [os.path.join(r, f) for d in sys.argv[1:] for r, _, fs in os.walk(d) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    for name, val in macro_re.findall(open(p, encoding='utf-8').read()):
        macros[name] = val.strip()
def resolve(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
if macros:
    for p in files:
        s = open(p, encoding='utf-8').read()
        if '<macro' not in s and '@macro/' not in s:
            continue
        s = macro_re.sub('', s)
        s = resolve(s)
        open(p, 'w', encoding='utf-8').write(s)
print(f"inlined {len(macros)} macros")
