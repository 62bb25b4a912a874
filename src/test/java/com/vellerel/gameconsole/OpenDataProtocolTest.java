/*
 * Sends joypad profiles and game entries through the IOpenDataManager interface by wrapping the
 * server's remote binder with Stub.asInterface. Every call is then marshalled through parcels by
 * the proxy instead of reaching the server object directly.
 */
package com.vellerel.gameconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.vellerel.gameconsole.opendata.OpenDataServer;
import com.vellerel.gameconsole.opendata.entity.JoyPadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenDataProtocolTest {

    @Test
    public void carriesPadsAndGamesThroughProxyAndStubInParcels() throws Exception {
        OpenDataServer server = new OpenDataServer();
        server.addJoyPad(new JoyPadBean("Pad", "desc", "1,2,3"));
        IOpenDataManager remote = IOpenDataManager.Stub.asInterface(server.remoteBinder());
        // If asInterface returned the server itself, the calls below would skip parcelling and
        // would not exercise it.
        assertFalse(remote instanceof OpenDataServer);

        JoyPadBean pad = remote.getJoyPadByNameAndDesc("Pad", "desc");
        assertEquals("Pad", pad.getName());
        assertEquals("desc", pad.getDescriptor());
        assertEquals("1,2,3", pad.getPadKeys());
        // A profile is found only when both the name and the descriptor match.
        assertNull(remote.getJoyPadByNameAndDesc("Pad", "other"));

        assertNull(remote.getGameEntityByRomPath("/roms/a.zip"));
        // A missing path returns null. updateGameByPath then creates the entry, which reads back
        // with the same path and the value 4.
        remote.updateGameByPath("/roms/a.zip", 4, true);
        assertEquals("/roms/a.zip", remote.getGameEntityByRomPath("/roms/a.zip").getRomPath());
        assertEquals(4, remote.getGameEntityByRomPath("/roms/a.zip").getGameScanlineValue());
    }
}
