/*
 * A protobuf-lite news item with twelve scalar fields numbered 1 to 12, plus repeated Keyword
 * messages as field 13. Throughout, an empty string or a zero number counts as unset: writeTo and
 * getSerializedSize skip it, and the merge treats it as absent. parseFrom turns bytes into an item
 * through dynamicMethod, whose parse case fills the fields tag by tag and whose case 3 freezes the
 * keyword list. DEFAULT_INSTANCE, made immutable once, is the prototype that builders, the parser
 * and parseFrom start from.
 */
package news.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NewsItem extends
        GeneratedMessageLite<NewsItem, NewsItem.Builder> implements
        MessageLiteOrBuilder {
    public static final NewsItem DEFAULT_INSTANCE;
    /**
     * PARSER is volatile for the double-checked initialization in case 7.
     */
    public static volatile Parser<NewsItem> PARSER;

    public int bitField0_;
    /**
     * The string fields must stay non-null: writeTo, getSerializedSize and the merge each call
     * isEmpty() on them, and a null there throws NullPointerException.
     */
    public String title_;
    public String summary_;
    /**
     * Fields 3, 5 and 6 are int64 values written as varints, and a negative value takes 10 bytes.
     */
    public long publishedAt_;
    public String imageUrl_;
    public long updatedAt_;
    public long expiresAt_;
    public String author_;
    public String category_;
    public String body_;
    public String thumbnail_;
    public String sourceName_;
    public int viewCount_;
    /**
     * Field 13 keeps the keywords in the order their tags were read, and writeTo emits them in
     * that same order.
     */
    public Internal.ProtobufList<Keyword> keywords_;

    /**
     * Strings start as "" rather than null, so the merge can call isEmpty() without a null check.
     * keywords_ starts as the shared empty list, which every new instance references.
     */
    public NewsItem() {
        title_ = "";
        summary_ = "";
        imageUrl_ = "";
        author_ = "";
        category_ = "";
        body_ = "";
        thumbnail_ = "";
        sourceName_ = "";
        keywords_ = emptyProtobufList();
    }

    /**
     * A null data throws NullPointerException. Every throwable, checked or not, reaches the caller
     * unchanged through sneakyThrow, malformed bytes as InvalidProtocolBufferException.
     */
    public static NewsItem parseFrom(byte[] data) {
        try {
            // This delegates to GeneratedMessageLite's static parseFrom with the default instance
            // as prototype; the bytes are read by this class's dynamicMethod parse case.
            return parseFrom(DEFAULT_INSTANCE, data);
        } catch (Throwable thrown) {
            // Declaring the return type as RuntimeException lets this line say throw, so the
            // compiler sees that the method cannot fall off its end; sneakyThrow itself always
            // throws before returning.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing at run time, and the throwable leaves as
        // the same object, whether checked or not.
        throw (T) thrown;
    }

    /**
     * The private constructor means only case 5 of dynamicMethod creates builders, and each one
     * starts from DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<NewsItem, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    // Writes the set fields in field order; empty strings and zero numbers are left out, as the
    // merge treats them as unset.
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!title_.isEmpty()) {
            output.writeString(1, title_);
        }
        if (!summary_.isEmpty()) {
            output.writeString(2, summary_);
        }
        if (publishedAt_ != 0) {
            output.writeInt64(3, publishedAt_);
        }
        if (!imageUrl_.isEmpty()) {
            output.writeString(4, imageUrl_);
        }
        if (updatedAt_ != 0) {
            output.writeInt64(5, updatedAt_);
        }
        if (expiresAt_ != 0) {
            output.writeInt64(6, expiresAt_);
        }
        if (!author_.isEmpty()) {
            output.writeString(7, author_);
        }
        if (!category_.isEmpty()) {
            output.writeString(8, category_);
        }
        if (!body_.isEmpty()) {
            output.writeString(9, body_);
        }
        if (!thumbnail_.isEmpty()) {
            output.writeString(10, thumbnail_);
        }
        if (!sourceName_.isEmpty()) {
            output.writeString(11, sourceName_);
        }
        if (viewCount_ != 0) {
            output.writeInt32(12, viewCount_);
        }
        // Each keyword becomes its own field 13 entry: tag byte 106, its length, then its bytes.
        // An empty list writes nothing.
        for (Keyword keyword : keywords_) {
            output.writeMessage(13, keyword);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size must add up exactly what writeTo emits, field by field and under the same
        // conditions. Example: title "Hi" and viewCount 5 alone give 1 tag + 1 length + 2 bytes =
        // 4, plus 1 tag + 1 varint byte = 2, for a total of 6.
        int size = 0;
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, title_);
        }
        if (!summary_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, summary_);
        }
        if (publishedAt_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, publishedAt_);
        }
        if (!imageUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, imageUrl_);
        }
        if (updatedAt_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, updatedAt_);
        }
        if (expiresAt_ != 0) {
            size += CodedOutputStream.computeInt64Size(6, expiresAt_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, author_);
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, category_);
        }
        if (!body_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, body_);
        }
        if (!thumbnail_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, thumbnail_);
        }
        if (!sourceName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, sourceName_);
        }
        if (viewCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(12, viewCount_);
        }
        for (Keyword keyword : keywords_) {
            // Each entry adds a tag, a length varint and the keyword's own size: a keyword with
            // the text "ai" adds 1 + 1 + 4 = 6 bytes, and an empty keyword adds 2.
            size += CodedOutputStream.computeMessageSize(13, keyword);
        }
        return size;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the fields of another message through the visitor
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                NewsItem other = (NewsItem) arg1;
                // Presence is passed as non-emptiness, and for the numbers below as non-zero, so
                // an explicit "" or 0 in other cannot be told apart from an unset field.
                title_ = visitor.visitString(!title_.isEmpty(), title_,
                    !other.title_.isEmpty(), other.title_);
                summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
                    !other.summary_.isEmpty(), other.summary_);
                publishedAt_ = visitor.visitLong(publishedAt_ != 0, publishedAt_,
                    other.publishedAt_ != 0, other.publishedAt_);
                imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
                    !other.imageUrl_.isEmpty(), other.imageUrl_);
                updatedAt_ = visitor.visitLong(updatedAt_ != 0, updatedAt_,
                    other.updatedAt_ != 0, other.updatedAt_);
                expiresAt_ = visitor.visitLong(expiresAt_ != 0, expiresAt_,
                    other.expiresAt_ != 0, other.expiresAt_);
                author_ = visitor.visitString(!author_.isEmpty(), author_,
                    !other.author_.isEmpty(), other.author_);
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                    !other.category_.isEmpty(), other.category_);
                body_ = visitor.visitString(!body_.isEmpty(), body_,
                    !other.body_.isEmpty(), other.body_);
                thumbnail_ = visitor.visitString(!thumbnail_.isEmpty(), thumbnail_,
                    !other.thumbnail_.isEmpty(), other.thumbnail_);
                sourceName_ = visitor.visitString(!sourceName_.isEmpty(), sourceName_,
                    !other.sourceName_.isEmpty(), other.sourceName_);
                viewCount_ = visitor.visitInt(viewCount_ != 0, viewCount_,
                    other.viewCount_ != 0, other.viewCount_);
                // The list has no presence flag, and how the two lists combine is left to the
                // visitor.
                keywords_= visitor.visitList(keywords_, other.keywords_);
                // bitField0_ is combined only for the MergeFromVisitor. With any other visitor it
                // keeps its current bits.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                // Read fields from the input until the end tag
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field << 3) | wire type. 24, 40, 48 and 96 are fields 3, 5,
                        // 6 and 12 with varint values. The tags with low bits 2 are
                        // length-delimited, for example 34 is field 4 and 106 is field 13. Tag 0,
                        // or a false result from input.skipField for an unknown tag, ends the loop.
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
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, which ends the parse through the catch below.
                                String s = input.readStringRequireUtf8();
                                // When a scalar field's tag repeats, the later value overwrites
                                // the earlier one, so the last one wins; keywords in case 106
                                // accumulate instead.
                                title_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();
                                summary_ = s;
                                break;
                            }
                            case 24: {
                                // readInt64 reads a varint of up to 10 bytes into a long.
                                publishedAt_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();
                                imageUrl_ = s;
                                break;
                            }
                            case 40: {
                                updatedAt_ = input.readInt64();
                                break;
                            }
                            case 48: {
                                expiresAt_ = input.readInt64();
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();
                                author_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();
                                category_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();
                                body_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();
                                thumbnail_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();
                                sourceName_ = s;
                                break;
                            }
                            case 96: {
                                // readInt32 reads a varint and keeps its low 32 bits.
                                viewCount_ = input.readInt32();
                                break;
                            }
                            case 106: {
                                // Whenever keywords_ is not modifiable, keywords_ is reassigned
                                // from mutableCopy(keywords_) before the add. Case 3 makes it
                                // immutable, so the next keyword read after case 3 does not go
                                // into the list held at that moment.
                                if (!keywords_.isModifiable()) {
                                    keywords_ = mutableCopy(keywords_);
                                }
                                // readMessage reads the length prefix, parses exactly that many
                                // bytes with Keyword's parser and passes on the extension
                                // registry; a malformed keyword aborts the whole item.
                                keywords_.add(
                                        input.readMessage(Keyword.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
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
                // After the parse the method returns DEFAULT_INSTANCE at the end; the parsed
                // values are left in this object.
                break;
            }
            // Makes keywords_ immutable, which the parse path checks before every add.
            case 3: {
                // After this call, an add on the list held here throws, which the parse path
                // avoids by copying first.
                keywords_.makeImmutable();
                return null;
            }
            case 4: {
                // A new instance comes from the constructor, with "" strings and the shared empty
                // keyword list.
                return new NewsItem();
            }
            case 5: {
                return new Builder();
            }
            case 6: {
                // This case does nothing and returns DEFAULT_INSTANCE.
                break;
            }
            case 7: {
                // Double-checked locking: the lock is taken only while PARSER is null, and the
                // second check stops a waiting thread from replacing a parser that was set in the
                // meantime.
                if (PARSER == null) {    synchronized (NewsItem.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<NewsItem>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                // An ordinal without a case here throws UnsupportedOperationException instead of
                // returning a value.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }


    static {
        // The final field is set exactly once here, before makeImmutable() runs on it. Builder's constructor
        // reads it, and class initialization completes before any Builder can be made.
        DEFAULT_INSTANCE = new NewsItem();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
