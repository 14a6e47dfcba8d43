/*
 * Package fragment for built-in declarations that adds the BuiltInsPackage marker to its
 * superclass. The constructor passes the package name, storage, module, proto fragment and format
 * version through unchanged, and toString joins two values into a readable label.
 */
package app.builtins;

import app.descriptors.BuiltInsPackage;
import app.descriptors.ModuleInfo;
import app.metadata.FormatVersion;
import app.naming.PackageName;
import app.storage.Storage;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;

public final class BuiltInsPackageFragment extends kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2 implements BuiltInsPackage {
 @Override
 public String toString() {
    return "builtins package fragment for " + this.p + " from " + kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.j(this);
}
public BuiltInsPackageFragment(PackageName packageName, Storage storageManager, ModuleInfo module, ProtoBuf$PackageFragment proto, FormatVersion version) {
    super(packageName, storageManager, module, proto, version);
}
}
