/*
 * Holds one user review as public final fields: a score, the reviewer's name, the review text and
 * a list of tag descriptors. The constructor checks that each reference is non-null. The nested
 * tag type pairs a tag string with text and background color strings, which are kept as plain
 * strings and not parsed.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserEvaluation {
    /**
     * The score is stored as given, with no range check.
     */
    public final int score;
    public final String userName;
    public final String userEvaluation;
    public final List<TagInfo> tagInfos;

    public UserEvaluation(int score, String userName,
                          String userEvaluation, List<TagInfo> tagInfos) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userEvaluation, "userEvaluation");
        // A null list fails here with a message naming mTagInfos rather than tagInfos. The list is
        // stored by reference, so the caller's later changes to it show through.
        Intrinsics.checkNotNullParameter(tagInfos, "mTagInfos");
        this.score = score;
        this.userName = userName;
        this.userEvaluation = userEvaluation;
        this.tagInfos = tagInfos;
    }

    public static final class TagInfo {
        public String textColor;
        public String bgColor;
        public String tag;

        public TagInfo(String textColor, String bgColor, String tag) {
            Intrinsics.checkNotNullParameter(textColor, "textColor");
            Intrinsics.checkNotNullParameter(bgColor, "bgColor");
            Intrinsics.checkNotNullParameter(tag, "tag");
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.tag = tag;
        }
    }
}
