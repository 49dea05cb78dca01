/*
 * Client-side binder proxy that sends requests to a remote loader, each carrying a wrapped object
 * and a module id, and returns the binder it replies with as an ObjectWrapper. Each method takes a
 * parcel from obtainParcel and writes its arguments into it. It then sends the parcel with
 * transactForResult under its own transaction code, reads one strong binder from the reply and
 * recycles the reply. The remote end reads the fields in the order they were written, so
 * reordering or retyping any write breaks the call.
 */
package app.dynamite.binder;

import app.dynamite.common.services.internal.ipc.BinderStub;
import app.dynamite.common.services.internal.ipc.ParcelHelper;
import app.dynamite.common.services.wrapper.ObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderStub implements IInterface {

    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final ObjectWrapper createModuleWithFlags(ObjectWrapper objectWrapper, String moduleId, boolean asLocal, long asLocalNum) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper);
        parcel.writeString(moduleId);
        // The flag goes over the wire as an int, 1 for true and 0 for false, and the receiver must
        // decode it the same way.
        parcel.writeInt(asLocal ? 1 : 0);
        parcel.writeLong(asLocalNum);
        // The reply parcel replaces the local reference, so the recycle call below acts on the
        // reply.
        parcel = transactForResult(7, parcel);
        objectWrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    public final ObjectWrapper createModuleWithFallback(ObjectWrapper objectWrapper, String moduleId, int version, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        // A second wrapper follows the int, so this request carries two wrapped objects, in that
        // order.
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper2);
        parcel = transactForResult(8, parcel);
        objectWrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    public final ObjectWrapper createModule(ObjectWrapper objectWrapper, String moduleId, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        parcel = transactForResult(2, parcel);
        objectWrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    public final ObjectWrapper getModuleVersion(ObjectWrapper objectWrapper, String moduleId, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper);
        parcel.writeString(moduleId);
        parcel.writeInt(version);
        parcel = transactForResult(4, parcel);
        objectWrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }
}
