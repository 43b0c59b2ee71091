/*
 * Feeds StickerPackParser JSON built from one valid template and checks what it accepts and the
 * message of each IllegalStateException it throws. Each bad case breaks a single rule, so the
 * expected message identifies which check fired.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The contents rules of StickerPackParser. A later key overrides an earlier one, so each bad case
 * is a valid pack with one key replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPackParserTest {

    /**
     * A valid sticker whose emoji list parses to just x, as acceptsValidContents checks.
     */
    private static final String STICKER = "{\"image_file\":\"1.webp\",\"emojis\":[\"\",\"x\"]}";

    /**
     * Valid packs also carry an extra object. The parser accepts that key at pack level, while an
     * unknown key at the top level or in a sticker is rejected.
     */
    private static String pack(String identifier, String override) {
        return "{\"identifier\":\"" + identifier + "\",\"name\":\"n\",\"publisher\":\"p\",\"tray_image_file\":\"t.png\","
                + "\"image_data_version\":\"1\",\"extra\":{\"a\":1},\"stickers\":[" + STICKER + "]" + override + "}";
    }

    private static List<StickerPack> parse(String json) throws IOException {
        return StickerPackParser.parseStickerPacks(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void acceptsValidContents() throws IOException {
        // android_play_store_link is read at the top level and reaches the second pack.
        // ios_app_store_link is absent, so it stays null.
        List<StickerPack> packs = parse("{\"android_play_store_link\":\"play\",\"sticker_packs\":[" + pack("a", "") + "," + pack("b", "") + "]}");
        assertEquals(2, packs.size());
        assertEquals("b", packs.get(1).identifier);
        assertEquals("play", packs.get(1).androidPlayStoreLink);
        assertNull(packs.get(1).iosAppStoreLink);
        assertEquals(List.of("x"), packs.get(0).getStickers().get(0).emojis);
    }

    @Test
    public void rejectsEachInvalidCase() throws IOException {
        // Each pair is a contents JSON and a fragment its error message must contain. The
        // identifier checks reject an empty value, a slash and "..".
        String[][] cases = {
                {"{\"other\":1,\"sticker_packs\":[" + pack("a", "") + "]}", "unknown field in json: other"},
                {"{\"sticker_packs\":[]}", "sticker pack list cannot be empty"},
                {"{\"sticker_packs\":[" + pack("", "") + "]}", "identifier cannot be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"name\":\"\"") + "]}", "name cannot be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"publisher\":\"\"") + "]}", "publisher cannot be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"tray_image_file\":\"\"") + "]}", "tray_image_file cannot be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"stickers\":[]") + "]}", "sticker list is empty"},
                {"{\"sticker_packs\":[" + pack("a/b", "") + "]}", "directory traversal"},
                {"{\"sticker_packs\":[" + pack("..", "") + "]}", "directory traversal"},
                {"{\"sticker_packs\":[" + pack("a", ",\"image_data_version\":\"\"") + "]}", "image_data_version should not be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"stickers\":[{\"emojis\":[]}]") + "]}", "sticker image_file cannot be empty"},
                {"{\"sticker_packs\":[" + pack("a", ",\"stickers\":[{\"image_file\":\"1.png\"}]") + "]}", "should be webp files"},
                {"{\"sticker_packs\":[" + pack("a", ",\"stickers\":[{\"image_file\":\"../1.webp\"}]") + "]}", "file name should not contain"},
                {"{\"sticker_packs\":[" + pack("a", ",\"stickers\":[{\"image_file\":\"1.webp\",\"size\":1}]") + "]}", "unknown field in json: size"},
        };
        // Only IllegalStateException counts as a rejection, and any other exception fails the
        // test. fail throws AssertionError, which the catch does not take, so an accepted case is
        // reported with its JSON.
        for (String[] bad : cases) {
            try {
                parse(bad[0]);
                fail("accepted: " + bad[0]);
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(bad[1]));
            }
        }
    }
}
