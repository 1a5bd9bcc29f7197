package j.c.a;

import com.bumptech.glide.TransitionOptions;

/**
 * This class adds no members and passes itself as the first type argument of i.
 */
public final class a<TranscodeType> extends TransitionOptions<a<TranscodeType>, TranscodeType> {

}
