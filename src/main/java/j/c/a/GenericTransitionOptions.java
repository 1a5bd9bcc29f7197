package j.c.a;

import com.bumptech.glide.TransitionOptions;

/**
 * This class adds no members and passes itself as the first type argument of TransitionOptions.
 */
public final class GenericTransitionOptions<TranscodeType> extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {

}
