package news.proto;

import c.d.e.j_2;
import c.d.e.k;
import c.d.e.l;
import c.d.e.p;
import c.d.e.q;
import c.d.e.r;

import java.io.IOException;

/**
 * Thirteen scalar fields plus the repeated keywords_ list. Empty strings and zero numbers count as
 * unset when merging.
 */
public final class NewsItem extends
        j_2<NewsItem, NewsItem.Builder> implements
        p {
    public static final NewsItem DEFAULT_INSTANCE;
    public static volatile q<NewsItem> PARSER;

    public int bitField0_;
    public String title_;
    public String summary_;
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
    public k.a_2<Keyword> keywords_;

    /**
     * Strings start as "" rather than null, so the merge can call isEmpty() without a null check.
     * keywords_ starts as the static r.d, which every new instance references.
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
        keywords_ = (k.a_2<Keyword>) (k.a_2) r.d;
    }

    /**
     * A null data throws NullPointerException at data.length. Every throwable, checked or not,
     * reaches the caller unchanged through sneakyThrow. A failure from input.b(length) arrives as
     * IllegalArgumentException.
     */
    public static NewsItem parseFrom(byte[] data) {
        try {
            NewsItem defaultInstance = DEFAULT_INSTANCE;
            c.d.e.h_2 extensionRegistry = c.d.e.h_2.a();
            j_2 message;
            int length = data.length;
            c.d.e.f_2 input = new c.d.e.f_2(data, 0, length, false);
            try {
                input.b(length);
            } catch (l e) {
                throw new IllegalArgumentException(e);
            }
            message = j_2.l(defaultInstance, input, extensionRegistry);
            input.a(0);
            j_2.a(message);
            return (NewsItem) message;
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException so this can be written as a
            // throw, which tells the compiler the catch block never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder extends
            j_2.b_2<NewsItem, Builder> implements
            p {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object e(
            j_2.i_2 method,
            Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the fields of another message through the visitor
                j_2.j_3 visitor = (j_2.j_3) arg0;
                NewsItem other = (NewsItem) arg1;
                title_ = visitor.b(!title_.isEmpty(), title_,
                    !other.title_.isEmpty(), other.title_);
                summary_ = visitor.b(!summary_.isEmpty(), summary_,
                    !other.summary_.isEmpty(), other.summary_);
                // For numeric fields a value of 0 is passed as absent, just as empty strings are
                // above.
                publishedAt_ = visitor.h(publishedAt_ != 0, publishedAt_,
                    other.publishedAt_ != 0, other.publishedAt_);
                imageUrl_ = visitor.b(!imageUrl_.isEmpty(), imageUrl_,
                    !other.imageUrl_.isEmpty(), other.imageUrl_);
                updatedAt_ = visitor.h(updatedAt_ != 0, updatedAt_,
                    other.updatedAt_ != 0, other.updatedAt_);
                expiresAt_ = visitor.h(expiresAt_ != 0, expiresAt_,
                    other.expiresAt_ != 0, other.expiresAt_);
                author_ = visitor.b(!author_.isEmpty(), author_,
                    !other.author_.isEmpty(), other.author_);
                category_ = visitor.b(!category_.isEmpty(), category_,
                    !other.category_.isEmpty(), other.category_);
                body_ = visitor.b(!body_.isEmpty(), body_,
                    !other.body_.isEmpty(), other.body_);
                thumbnail_ = visitor.b(!thumbnail_.isEmpty(), thumbnail_,
                    !other.thumbnail_.isEmpty(), other.thumbnail_);
                sourceName_ = visitor.b(!sourceName_.isEmpty(), sourceName_,
                    !other.sourceName_.isEmpty(), other.sourceName_);
                viewCount_ = visitor.i(viewCount_ != 0, viewCount_,
                    other.viewCount_ != 0, other.viewCount_);
                keywords_= visitor.e(keywords_, other.keywords_);
                // bitField0_ is combined only for the visitor j_2.h_2.a. With any other visitor it
                // keeps its current bits.
                if (visitor == j_2.h_2.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                // Read fields from the input until the end tag
                c.d.e.f_2 input = (c.d.e.f_2) arg0;
                c.d.e.h_2 extensionRegistry = (c.d.e.h_2) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field << 3) | wire type. 24, 40, 48 and 96 are fields 3, 5,
                        // 6 and 12 with varint values. The tags with low bits 2 are
                        // length-delimited, for example 34 is field 4 and 106 is field 13. Tag 0,
                        // or a false result from input.p for an unknown tag, ends the loop.
                        int tag = input.m();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.p(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.l();
                                title_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.l();
                                summary_ = s;
                                break;
                            }
                            case 24: {
                                publishedAt_ = input.i();
                                break;
                            }
                            case 34: {
                                String s = input.l();
                                imageUrl_ = s;
                                break;
                            }
                            case 40: {
                                updatedAt_ = input.i();
                                break;
                            }
                            case 48: {
                                expiresAt_ = input.i();
                                break;
                            }
                            case 58: {
                                String s = input.l();
                                author_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.l();
                                category_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.l();
                                body_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.l();
                                thumbnail_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.l();
                                sourceName_ = s;
                                break;
                            }
                            case 96: {
                                viewCount_ = input.h();
                                break;
                            }
                            case 106: {
                                // Whenever the b flag of keywords_ is false, keywords_ is
                                // reassigned from j_2.k(keywords_) before the add. Case 3 clears
                                // that flag, so the next keyword read after case 3 does not go
                                // into the list held at that moment.
                                if (!((c.d.e.c_2) keywords_).b) {
                                    keywords_ = j_2.k(keywords_);
                                }
                                keywords_.add(
                                        input.e(Keyword.DEFAULT_INSTANCE.g(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (l e) {
                    // An l is wrapped as it is. An IOException is first turned into an l, so
                    // callers always see a RuntimeException whose cause is an l.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(
                            new l(e.getMessage()));
                }
                break;
            }
            // Clears the b flag on keywords_, which the parse path checks before every add.
            case 3: {
                ((c.d.e.c_2) keywords_).b = false;
                return null;
            }
            case 4: {
                return new NewsItem();
            }
            case 5: {
                return new Builder();
            }
            case 6: {
                break;
            }
            case 7: {
                // volatile makes a non-null PARSER visible fully built. The second check under the
                // lock stops two threads from each creating one.
                if (PARSER == null) {    synchronized (NewsItem.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new j_2.c_2<NewsItem>(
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
        // The final field is set exactly once here, before j() runs on it. Builder's constructor
        // reads it, and class initialization completes before any Builder can be made.
        DEFAULT_INSTANCE = new NewsItem();
        DEFAULT_INSTANCE.j();
    }
}
