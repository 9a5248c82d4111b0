/*
 * Checks NewsItem.parseFrom field by field against bytes written with protobuf's
 * CodedOutputStream. wire turns a lambda that writes fields into a byte array and can be nested:
 * each keyword message is itself built with wire and written as the length-delimited field 13. The
 * first test puts an unknown field number between the two keywords, so it checks that unknown
 * fields are skipped and that repeated entries keep their arrival order. The second test feeds
 * three malformed arrays and expects each one to throw InvalidProtocolBufferException.
 */
package com.belbetec.uaenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import news.proto.NewsItem;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NewsItemTest {

    interface Fields {
        /**
         * Lambda target for wire; any IOException it throws passes through wire to the test.
         */
        void write(CodedOutputStream out) throws IOException;
    }

    static byte[] wire(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers internally, so without this flush the returned array could be
        // short or empty.
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void readsEveryFieldAndTheRepeatedKeywords() throws Exception {
        byte[] data = wire(out -> {
            out.writeString(1, "Floods in Moravia");
            out.writeString(2, "Rivers rise");
            out.writeInt64(3, 1700000000000L);
            out.writeString(4, "https://img.example/f.png");
            out.writeInt64(5, 1700000001000L);
            out.writeInt64(6, 1800000000000L);
            out.writeString(7, "Jana Novak");
            out.writeString(8, "Weather");
            out.writeString(9, "The body");
            out.writeString(10, "https://img.example/t.png");
            out.writeString(11, "iDNES");
            out.writeInt32(12, 4321);
            // Each occurrence of field 13 adds one keyword; the unknown field 99 in between must
            // neither end the list nor drop the first keyword.
            out.writeByteArray(13, wire(keyword -> keyword.writeString(1, "floods")));
            out.writeString(99, "a field this version does not know");
            out.writeByteArray(13, wire(keyword -> keyword.writeString(1, "Moravia")));
        });
        NewsItem item = NewsItem.parseFrom(data);
        assertEquals("Floods in Moravia", item.title_);
        assertEquals("Rivers rise", item.summary_);
        assertEquals(1700000000000L, item.publishedAt_);
        assertEquals("https://img.example/f.png", item.imageUrl_);
        assertEquals(1700000001000L, item.updatedAt_);
        assertEquals(1800000000000L, item.expiresAt_);
        assertEquals("Jana Novak", item.author_);
        assertEquals("Weather", item.category_);
        assertEquals("The body", item.body_);
        assertEquals("https://img.example/t.png", item.thumbnail_);
        assertEquals("iDNES", item.sourceName_);
        assertEquals(4321, item.viewCount_);
        // Two keywords, in the order they were written.
        assertEquals(2, item.keywords_.size());
        assertEquals("floods", item.keywords_.get(0).text_);
        assertEquals("Moravia", item.keywords_.get(1).text_);
    }

    @Test
    public void malformedBytesThrow() throws Exception {
        byte[] truncated = {10, 5, 'F', 'l'};
        // Each of the three arrays is invalid input, and parseFrom must reject it with
        // InvalidProtocolBufferException rather than return a partly filled item.
        assertThrows(InvalidProtocolBufferException.class, () -> NewsItem.parseFrom(truncated));
        byte[] badUtf8 = {10, 2, (byte) 0xC3, (byte) 0x28};
        assertThrows(InvalidProtocolBufferException.class, () -> NewsItem.parseFrom(badUtf8));
        byte[] endGroupTag = {12};
        assertThrows(InvalidProtocolBufferException.class, () -> NewsItem.parseFrom(endGroupTag));
    }
}
