/*
 * A protobuf-lite message with a single string, text_, as field 1, which counts as unset while it
 * is empty. writeTo and getSerializedSize leave an empty text out, so such a keyword serializes to
 * no bytes at all. The runtime drives everything else through dynamicMethod, which by ordinal
 * returns the shared default, merges in another keyword, parses from a CodedInputStream into this
 * object, creates instances and builders, or lazily builds the shared parser. NewsItem holds these
 * messages as its repeated field 13.
 */
package news.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Keyword extends GeneratedMessageLite<Keyword, Keyword.Builder> implements MessageLiteOrBuilder {
    public static final Keyword DEFAULT_INSTANCE = new Keyword();
    /**
     * PARSER is volatile so that the parser made in case 7 is fully visible to threads that see it
     * non-null and skip the lock.
     */
    public static volatile Parser<Keyword> PARSER = null;

    public String text_ = "";

    /**
     * The private constructor means only case 5 creates builders, and each one starts from
     * DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<Keyword, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!text_.isEmpty()) {
            output.writeString(1, text_);
        }
    }

    @Override
    public int getSerializedSize() {
        // This must match writeTo byte for byte. For the text "ai": 1 tag byte (10), 1 length byte
        // and 2 data bytes, giving 4.
        return text_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, text_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the text of another message through the visitor
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Keyword other = (Keyword) arg1;
                // Presence is passed as non-emptiness, so an empty other.text_ counts as absent.
                text_ = visitor.visitString(!text_.isEmpty(), text_,
                    !other.text_.isEmpty(), other.text_);
                return this;
            }
            case 2: {
                // Read fields from the input until the end tag
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 10 is (1 << 3) | 2: field 1 with a length-delimited value. Tag 0
                        // ends the loop, as does a false result from input.skipField for any other tag.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Invalid UTF-8 throws InvalidProtocolBufferException. If tag 10
                                // occurs twice, the later value overwrites the earlier one.
                                String s = input.readStringRequireUtf8();
                                text_ = s;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // An InvalidProtocolBufferException is wrapped as it is, and an IOException is
                    // first turned into one, so callers always see a RuntimeException with it as cause.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()));
                }
                // After the parse the method falls through to return DEFAULT_INSTANCE; the parsed
                // text is left in this object's text_.
                break;
            }
            case 3: {
                // With no list fields there is nothing to make immutable, so this case only
                // returns null.
                return null;
            }
            case 4: {
                return new Keyword();
            }
            case 5: {
                return new Builder();
            }
            case 6: {
                // This case does nothing and returns DEFAULT_INSTANCE at the end.
                break;
            }
            case 7: {
                // Double-checked locking: the lock is taken only while PARSER is null, and the
                // second check stops a thread that waited from replacing a parser that another
                // thread has just set.
                if (PARSER == null) {    synchronized (Keyword.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<Keyword>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }


    static {
        // The static block runs after the field initializer, so makeImmutable runs on the default
        // instance before any other code can reach it through the class.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
