/*
 * Stand-in for the other app's data service (component com.vellerel.gameconsoleMenu /
 * com.vellerel.gameconsole.opendata.OpenDataServer), which keeps gamepad profiles and game
 * entries. This one keeps them in memory. register() serves it to bindService for that component
 * through a binder that hides the local object, so every call crosses IOpenDataManager's Proxy and
 * Stub in parcels, as it does between two apps.
 */
package com.vellerel.gameconsole.opendata;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellerel.gameconsole.IOpenDataManager;
import com.vellerel.gameconsole.opendata.entity.JoyPadBean;
import com.vellerel.gameconsole.opendata.entity.OpenGameEntityBean;

import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

public class OpenDataServer extends IOpenDataManager.Stub {
    public static final ComponentName COMPONENT =
            new ComponentName("com.vellerel.gameconsoleMenu", "com.vellerel.gameconsole.opendata.OpenDataServer");

    private final Map<String, JoyPadBean> pads = new HashMap<>();
    private final Map<String, OpenGameEntityBean> games = new HashMap<>();

    public static OpenDataServer register(Application app) {
        OpenDataServer server = new OpenDataServer();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, server.remoteBinder());
        return server;
    }

    /** A binder to this service as another process sees it: no local interface, parcels only. */
    public Binder remoteBinder() {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return OpenDataServer.this.onTransact(code, data, reply, flags);
            }
        };
    }

    /** The stand-in's own call: saves a pad profile, as the other app's pad setup screen does. */
    public void addJoyPad(JoyPadBean pad) {
        pads.put(pad.getName() + "\n" + pad.getDescriptor(), pad);
    }

    @Override
    public JoyPadBean getJoyPadByNameAndDesc(String name, String desc) {
        return pads.get(name + "\n" + desc);
    }

    @Override
    public OpenGameEntityBean getGameEntityByRomPath(String romPath) {
        return games.get(romPath);
    }

    @Override
    public void updateGameByPath(String romPath, int value, boolean isHomeGame) {
        OpenGameEntityBean game = games.get(romPath);
        if (game == null) {
            games.put(romPath, new OpenGameEntityBean(romPath, value));
        } else {
            game.setGameScanlineValue(value);
        }
    }
}
