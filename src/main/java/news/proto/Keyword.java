package news.proto;

import c.d.e.j_2;
import c.d.e.l;
import c.d.e.p;
import c.d.e.q;

import java.io.IOException;

/**
 * Message with a single string field. An empty text_ counts as unset.
 */
public final class Keyword extends j_2<Keyword, Keyword.Builder> implements p {
    public static final Keyword DEFAULT_INSTANCE = new Keyword();
    public static volatile q<Keyword> PARSER = null;

    public String text_ = "";

    public static final class Builder extends
            j_2.b_2<Keyword, Builder> implements
            p {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object e(j_2.i_2 method, Object arg0, Object arg1) {
        // Dispatches on the ordinal of method. 0 returns DEFAULT_INSTANCE, 1 merges, 2 reads
        // input, 3 returns null, 4 and 5 create a fresh message or builder, and 7 returns the
        // shared parser. Cases 2 and 6 leave the switch and return DEFAULT_INSTANCE.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the text of another message through the visitor
                j_2.j_3 visitor = (j_2.j_3) arg0;
                Keyword other = (Keyword) arg1;
                // Presence is judged by non-emptiness, so an explicit "" on either side is passed
                // as absent.
                text_ = visitor.b(!text_.isEmpty(), text_,
                    !other.text_.isEmpty(), other.text_);
                return this;
            }
            case 2: {
                // Read fields from the input until the end tag
                c.d.e.f_2 input = (c.d.e.f_2) arg0;
                c.d.e.h_2 extensionRegistry = (c.d.e.h_2) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 10 is (1 << 3) | 2: field 1 with a length-delimited value. Tag 0
                        // ends the loop, as does a false result from input.p for any other tag.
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
                                text_ = s;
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
            case 3: {
                return null;
            }
            case 4: {
                return new Keyword();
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
                if (PARSER == null) {    synchronized (Keyword.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new j_2.c_2<Keyword>(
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
        // Runs once on the shared default instance, after the field initializer above has built
        // it.
        DEFAULT_INSTANCE.j();
    }
}
