package j.c.a;

/**
 * This class adds no members and passes itself as the first type argument of i.
 */
public final class a<TranscodeType> extends i<a<TranscodeType>, TranscodeType> {

}
