/*
 * Declares a Binder interface, as it extends IInterface. Its calls pass wrapped objects, request
 * parcels, strings and listeners, and its getters return further interface types. Every method
 * that returns a value declares RemoteException, and none of the void methods declares a checked
 * exception.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface ll extends IInterface {
    /**
     * A0, Z1 and w0 take the same four parameters in the same order.
     */
    void A0(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, String adUnitId, ol listener);

    void A2();

    void F2(boolean value);

    void I();

    boolean J() throws RemoteException;

    sl K() throws RemoteException;

    void K1();

    void N2(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, lp callback, String value);

    void P0(app.dynamic.ObjectWrapper wrapper);

    boolean Q() throws RemoteException;

    tl S() throws RemoteException;

    void S0(app.dynamic.ObjectWrapper wrapper, mj callback, List list);

    void V();

    void W1(app.dynamic.ObjectWrapper wrapper, lp callback, List list);

    void Z1(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, String adUnitId, ol listener);

    d2.AdapterHandle d() throws RemoteException;

    app.dynamic.ObjectWrapper i() throws RemoteException;

    ql j() throws RemoteException;

    vl k() throws RemoteException;

    void k1(app.dynamic.ObjectWrapper wrapper);

    /**
     * k2 and v0 have identical parameter lists, including the size parcel, and l3 has the same
     * list without the size parcel.
     */
    void k2(app.dynamic.ObjectWrapper wrapper, d2.AdSizeParcel size, d2.AdRequestParcel request, String adUnitId, String extra, ol listener);

    um l() throws RemoteException;

    void l3(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, String adUnitId, String extra, ol listener);

    void m3(app.dynamic.ObjectWrapper wrapper);

    um q() throws RemoteException;

    void t1(d2.AdRequestParcel request, String adUnitId);

    /**
     * t2 takes the l3 parameter list followed by an ng value and an ArrayList.
     */
    void t2(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, String adUnitId, String extra, ol listener, ng options, ArrayList list);

    void u1(app.dynamic.ObjectWrapper wrapper);

    void v0(app.dynamic.ObjectWrapper wrapper, d2.AdSizeParcel size, d2.AdRequestParcel request, String adUnitId, String extra, ol listener);

    void w0(app.dynamic.ObjectWrapper wrapper, d2.AdRequestParcel request, String adUnitId, ol listener);

    void y();
}
