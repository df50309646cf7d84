// Stand-in for the pictures and sounds on the game's static servers: every .jpg/.png path answers
// one small placeholder PNG, every .mp3 path one second of silent MPEG-1 Layer III frames.
package com.galrirex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class StubMedia {

	private static byte[] png;
	private static byte[] mp3;

	private StubMedia() {
	}

	/** A 64x64 PNG in one solid colour. */
	static synchronized byte[] png() throws IOException {
		if (png == null) {
			int size = 64;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream zip = new DeflaterOutputStream(raw);
			for (int y = 0; y < size; y++) {
				zip.write(0);
				for (int x = 0; x < size; x++) {
					zip.write(0x2E);
					zip.write(0x8B);
					zip.write(0x57);
				}
			}
			zip.close();

			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(header);
			h.writeInt(size);
			h.writeInt(size);
			h.writeByte(8);
			h.writeByte(2);
			h.writeByte(0);
			h.writeByte(0);
			h.writeByte(0);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			png = out.toByteArray();
		}
		return png;
	}

	/** 38 frames (about one second) of 128 kbit/s, 44.1 kHz mono MPEG audio holding silence. */
	static synchronized byte[] mp3() {
		if (mp3 == null) {
			int frameLength = 144 * 128000 / 44100;
			int frames = 38;
			mp3 = new byte[frameLength * frames];
			for (int i = 0; i < frames; i++) {
				int at = i * frameLength;
				mp3[at] = (byte) 0xFF;
				mp3[at + 1] = (byte) 0xFB;
				mp3[at + 2] = (byte) 0x90;
				mp3[at + 3] = (byte) 0xC0;
			}
		}
		return mp3;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] name = type.getBytes("US-ASCII");
		d.writeInt(data.length);
		d.write(name);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
