/*
 * Reads a JSON string stored in the APK Signing Block of the installed APK and returns one of its
 * values. readChannelJson finds the ZIP end-of-central-directory record and follows it to the
 * start of the central directory. It checks the signing block footer just before that, then walks
 * the block's ID-value pairs for CHANNEL_BLOCK_ID. get parses the result; any read or parse
 * failure, a missing key or a missing block ends in null.
 */
package com.wellatro.android.world.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取打包时写进 APK 签名块（APK Signing Block）的渠道信息：ID 0x71777777 下的一段 JSON，
 * 如 {"channel":"xx","code":"yy"}。没有签名块或没有这一项时返回 null。
 */
public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    public static String get(Context context, String key) {
        try {
            String json = readChannelJson(context.getApplicationInfo().sourceDir);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            return object.has(key) ? object.getString(key) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelJson(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            // 从文件尾找中央目录结束记录（EOCD），注释最长 65535 字节
            long length = apk.length();
            // The EOCD record is 22 bytes plus a comment of up to 65535 bytes, so this tail always
            // contains it; smaller files are read whole.
            int tail = (int) Math.min(length, 22 + 0xffff);
            ByteBuffer end = read(apk, length - tail, tail);
            int eocd = -1;
            // Scans backwards from the last place a 22-byte record fits, so an APK without a ZIP
            // comment matches on the first check.
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            // Bytes 16 to 19 of the EOCD hold the central directory offset as an unsigned 32-bit
            // value, widened here without sign.
            long centralDir = end.getInt(eocd + 16) & 0xffffffffL;
            // The footer needs 24 bytes before the central directory; an offset below that cannot
            // hold one.
            if (centralDir < 24) {
                return null;
            }
            // 签名块在中央目录前面，最后是 8 字节长度和 16 字节魔数
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            // This size counts the block without its leading 8-byte size field, so centralDir -
            // blockSize lands just past that field, and blockSize - 24 stops before the trailing
            // size and magic.
            long blockSize = footer.getLong(0);
            // 块头的 8 字节长度之后就是各个 (长度, ID, 值) 项，到尾部长度字段为止
            ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                // The pair length covers the 4-byte ID and the value, so a length of 40 leaves 36
                // value bytes.
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips the value to land on the next pair's length; a malformed length throws,
                // which get turns into null.
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP records and the signing block store integers little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
