#!/usr/bin/env python3
"""Merges the manifests of the Android libraries into the app's, as the Android build's manifest merger
does for the entries the code reads: the libraries' permissions, and the meta-data and services of their
<application> (play-services' com.google.android.gms.version, Firebase's component registrars).
Usage: merge_manifest.py APP_MANIFEST OUT LIB_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", TOOLS)
NAME = "{%s}name" % ANDROID

app_path, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path)
root = tree.getroot()
package = root.get("package")
application = root.find("application")
seen = {(e.tag, e.get(NAME)) for e in root.iter()}


def strip_tools(element):
    for e in element.iter():
        for key in [k for k in e.attrib if k.startswith("{%s}" % TOOLS)]:
            del e.attrib[key]
        for key, value in e.attrib.items():
            e.set(key, value.replace("${applicationId}", package))
    return element


def add(parent, element, index=None):
    key = (element.tag, element.get(NAME).replace("${applicationId}", package))
    if key in seen:
        return
    seen.add(key)
    element = strip_tools(element)
    if index is None:
        parent.append(element)
    else:
        parent.insert(index, element)


for lib in libs:
    lib_root = ET.parse(lib).getroot()
    for permission in lib_root.findall("uses-permission"):
        add(root, permission, list(root).index(application))
    lib_application = lib_root.find("application")
    if lib_application is not None:
        for element in lib_application:
            if element.tag in ("meta-data", "service"):
                add(application, element)
tree.write(out, encoding="utf-8", xml_declaration=True)
