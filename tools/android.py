#!/usr/bin/env python3
"""The Android build's resource steps, for Maven (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR in target/aars: its classes (and libs/*.jar) into target/classes, its res/ into
   target/aar-res/<name>, prepared so that Debian's aapt 1 reads it (see shared/BUILD-NOTES.md).
2. Runs aapt once: R.java for the app and every library package, and target/resources.ap_.
3. Generates a view binding class for each layout whose class src/main/java does not hold.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
GEN = os.path.join(T, 'generated-sources', 'android')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PKG = 'com.ralverel.musicsearch'


def unpack_aars():
    classes, packages, res_dirs = os.path.join(T, 'classes'), [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            done = os.path.join(T, 'aar-res', name + '.done')
            if os.path.exists(done) and os.path.getmtime(done) > os.path.getmtime(aar):
                res_dirs += [os.path.join(T, 'aar-res', name)] if os.path.isdir(os.path.join(T, 'aar-res', name)) else []
                continue
            for jar in [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                with zipfile.ZipFile(z.open(jar)) as inner:
                    for n in inner.namelist():
                        if n.endswith('.class') and not n.startswith('META-INF/'):
                            inner.extract(n, classes)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            macros = {}
            for n in res:
                if n.startswith('res/values'):
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')))
            if res:
                out = os.path.join(T, 'aar-res', name)
                shutil.rmtree(out, ignore_errors=True)
                for n in res:
                    folder = n.split('/')[1]
                    api = re.search(r'-v(\d+)$', folder)
                    if api and int(api.group(1)) >= 31:
                        continue
                    path = os.path.join(out, n[4:])
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(n)
                    if n.endswith('.xml'):
                        data = prepare(folder, data.decode('utf-8'), macros).encode('utf-8')
                    with open(path, 'wb') as f:
                        f.write(data)
                res_dirs.append(out)
            os.makedirs(os.path.join(T, 'aar-res'), exist_ok=True)
            open(done, 'w').close()
    return packages, res_dirs


def prepare(folder, xml, macros):
    """Rewrites what aapt 1 can't read in a library's resource file."""
    xml = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], xml)
    if folder.startswith('values'):
        xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', xml)
        xml = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', xml)
        xml = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', xml)
        xml = re.sub(r'<attr format="dimension" name="(android:translation[XYZ])"\s*/>', r'<attr name="\1"/>', xml)
        xml = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', xml)
    xml = re.sub(r'\s*android:lStar="[^"]*"', '', xml)
    if folder.startswith('layout'):
        xml = xml.replace('"@id/', '"@+id/')
    return xml


def aapt(packages, res_dirs):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '-M', MANIFEST, '-S', RES]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--auto-add-overlay', '-I', FRAMEWORK, '-J', GEN,
            '--extra-packages', ':'.join(sorted(set(packages) - {PKG})), '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    # aapt 1 knows no android:lStar (API 31), so the prepared res drop it; androidx reads the styleable index
    # ColorStateListItem_android_lStar, given here as the index of the library's own lStar attr.
    for r in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        added = re.sub(r'( +public static final int (\w+)_lStar = \d+;\n)',
                       lambda m: m.group(1) if (m.group(2) + '_android_lStar ') in text
                       else m.group(1) + m.group(1).replace('_lStar =', '_android_lStar ='), text)
        if added != text:
            with open(r, 'w', encoding='utf-8') as f:
                f.write(added)


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def bindings():
    own = os.path.join(ROOT, 'src', 'main', 'java', *PKG.split('.'), 'databinding')
    out = os.path.join(GEN, *PKG.split('.'), 'databinding')
    os.makedirs(out, exist_ok=True)
    for layout in sorted(glob.glob(os.path.join(RES, 'layout', '*.xml'))):
        name = os.path.basename(layout)[:-4]
        cls = camel(name)[:1].upper() + camel(name)[1:] + 'Binding'
        if os.path.exists(os.path.join(own, cls + '.java')):
            continue
        xml = re.sub(r'<!--.*?-->', '', open(layout, encoding='utf-8').read(), flags=re.S)
        tags = re.findall(r'<([A-Za-z][\w.]*)(\s[^>]*)?>', xml)
        root = view_class(tags[0][0])
        views = [(camel(m.group(1)), m.group(1), view_class(tag)) for tag, attrs in tags
                 for m in [re.search(r'android:id="@\+id/([^"]+)"', attrs or '')] if m]
        fields = ''.join('  public final %s %s;\n' % (t, f) for f, _, t in views)
        params = ''.join(', %s %s' % (t, f) for f, _, t in views)
        sets = ''.join('    this.%s = %s;\n' % (f, f) for f, _, _ in views)
        finds = ''.join(',\n        (%s) find(rootView, R.id.%s)' % (t, i) for _, i, t in views)
        with open(os.path.join(out, cls + '.java'), 'w', encoding='utf-8') as f:
            f.write(f'''package {PKG}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import {PKG}.R;

/** Generated by tools/android.py from res/layout/{name}.xml, as the Android build's view binding does. */
public final class {cls} implements ViewBinding {{
  private final {root} rootView;
{fields}
  private {cls}({root} rootView{params}) {{
    this.rootView = rootView;
{sets}  }}

  @Override
  public {root} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{name}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(View rootView) {{
    return new {cls}(({root}) rootView{finds});
  }}

  private static View find(View rootView, int id) {{
    View view = rootView.getId() == id ? rootView : rootView.findViewById(id);
    if (view == null) {{
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }}
    return view;
  }}
}}
''')


def test_config():
    out = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (MANIFEST, os.path.join(T, 'resources.ap_'),
                                                 os.path.join(ROOT, 'src', 'main', 'assets'), PKG))


if __name__ == '__main__':
    packages, res_dirs = unpack_aars()
    aapt(packages, res_dirs)
    bindings()
    test_config()
