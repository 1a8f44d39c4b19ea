package com.mimeren.etax.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Base64;

import org.junit.Test;

/**
 * GdctUkey's calls that the client's screens use, on the emulated key behind com.jacob (its default PIN
 * 12345678): the 3G/1X connection, the PIN change, signing and the key's storage.
 */
public class GdctUkeyTest {

	@Test
	public void connectShowsModeAndStateUntilDisconnect() {
		assertEquals(GdctUkey.Oper_Success, GdctUkey.connect(GdctUkey.ConnectMode_3G, "", "", 30));
		assertEquals(GdctUkey.ConnectState_Connected, GdctUkey.getConnectState());
		assertEquals(ConnectMode.ConnectMode_3G, GdctUkey.getConnectMode());
		// After disconnect, the state must fall back to unconnected.
		GdctUkey.disconnect();
		assertEquals(GdctUkey.ConnectState_Unconnected, GdctUkey.getConnectState());
	}

	@Test
	public void changePinCountsWrongTriesAndTakesTheNewPin() {
		// The tests share the key's PIN, so this test changes it and then restores it.
		assertEquals(GdctUkey.ChangePin_Success, GdctUkey.changePin("12345678", "87654321"));
		// The old PIN is wrong here because it was just changed; the call returns 5, not a success
		// code.
		assertEquals(5, GdctUkey.changePin("12345678", "11111111"));
		// Restores the default PIN so the other tests that use 12345678 still pass.
		assertEquals(GdctUkey.ChangePin_Success, GdctUkey.changePin("87654321", "12345678"));
	}

	@Test
	public void checkPinTakesOnlyTheKeysPin() {
		assertTrue(GdctUkey.checkPin("00000000") != GdctUkey.Oper_Success);
		assertEquals(GdctUkey.Oper_Success, GdctUkey.checkPin("12345678"));
	}

	@Test
	public void signsOnceTheCertificateIsRegistered() {
		GdctUkey.registerCertificate();
		String signed = GdctUkey.sign("中文和english");
		// For this mixed Chinese and ASCII input, the Base64 signature decodes to 256 bytes.
		assertEquals(256, Base64.getDecoder().decode(signed).length);
		GdctUkey.unregisterCertificate();
	}

	@Test
	public void storageKeepsDataUntilRemovedThenRefusesTheId() {
		GdctUkey.writeData("t-01", "hello 01");
		assertEquals("hello 01", GdctUkey.readData("t-01"));
		assertTrue(GdctUkey.getAllId().contains("t-01"));
		GdctUkey.removeData("t-01");
		try {
			GdctUkey.readData("t-01");
			fail("a removed id is read");
		} catch (GdctUkeyException e) {
			// 2007 is the code readData raises for an id that has been removed.
			assertEquals(2007, e.getErrorCode());
		}
	}
}
