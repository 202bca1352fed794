#!/usr/bin/env python3
"""genr.py MERGED_R_TXT OUTDIR APP_PACKAGES LIBDIR...
Writes R.java for each of the app's comma-separated packages (all symbols) and for each library (the symbols of its own R.txt),
with the ids of the merged link. A library styleable index X_android_Y whose framework attr was
dropped for API 29 becomes an alias of X_Y (same attr from the app namespace), or is reported."""
import os, re, sys
merged, out, app, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
def parse(path):
    d = {}
    for line in open(path):
        if line.strip():
            jt, typ, name, val = line.split(None, 3)
            d[(typ, name)] = (jt, val.strip())
    return d
M = parse(merged)
def write(pkg, keys):
    types = {}
    for k in keys:
        types.setdefault(k[0], []).append(k)
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        lines.append('  public static final class %s {' % typ)
        for k in types[typ]:
            jt, val = M[k]
            lines.append('    public static final %s %s = %s;' % (jt, k[1], val))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')
for pkg in app.split(','):
    write(pkg, sorted(M))
for lib in libs:
    rtxt = os.path.join(lib, 'R.txt')
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    keys, missing = [], []
    for k in parse(rtxt):
        if k not in M:
            alias = (k[0], k[1].replace('_android_', '_', 1))
            if k[0] == 'styleable' and alias in M:
                M[k] = M[alias]
            else:
                missing.append('%s/%s' % k)
                continue
        keys.append(k)
    if missing:
        print('genr: %s: %d symbols of its R.txt are not in the merged table, left out (e.g. %s)'
              % (os.path.basename(lib), len(missing), ', '.join(missing[:3])), file=sys.stderr)
    write(pkg, sorted(keys))
