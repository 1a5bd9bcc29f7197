/*
 * Builds a fixed list of ten sample user reviews. Each review has an avatar drawable, a display
 * name, a review text, and one or two colored tags. It is a zero-argument Kotlin function, so
 * HomeViewModel can hand INSTANCE to a lazy delegate, which builds the list once per view model
 * instance.
 */
package app.viewmodel;

import app.model.UserEvaluation;

import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class SampleCases extends Lambda<List<UserEvaluation>> implements kotlin.jvm.functions.Function0<List<UserEvaluation>> {
    public static final SampleCases INSTANCE = new SampleCases();

    public SampleCases() {
        // The argument 0 is the arity, matching Function0.
        super(0);
    }

    @Override
    public List<UserEvaluation> invoke() {
        // Each call builds a new ArrayList, so no caller shares its list with another.
        List<UserEvaluation> evaluations = new ArrayList<>();
        ArrayList<UserEvaluation.TagInfo> tags1 = new ArrayList<>();
        // Every tag pairs two hex color strings with a label. Only two color pairs are used:
        // #FA6400 with #FBF2E3, and #2096FF with #EBF4FF. A new tag should reuse one of these
        // pairs to match the rest.
        tags1.add(new UserEvaluation.TagInfo("#FA6400", "#FBF2E3", "图片增强"));
        // Each review gets its own tag list. The reviews stay in the order they are added, avatar1
        // through avatar10.
        evaluations.add(new UserEvaluation(R.drawable.avatar1, "130****0001", "图片还原的非常清晰！拿家里的老照片试了一下，处理的效果就像昨天照的一样！太神奇了！", tags1));
        ArrayList<UserEvaluation.TagInfo> tags2 = new ArrayList<>();
        tags2.add(new UserEvaluation.TagInfo("#FA6400", "#FBF2E3", "照片还原"));
        evaluations.add(new UserEvaluation(R.drawable.avatar2, "130****0002", "找了找十年前卡片机照的旅游照，没想到处理后细节都还原出来了，感觉十年前的回忆都变得清晰了。", tags2));
        ArrayList<UserEvaluation.TagInfo> tags3 = new ArrayList<>();
        tags3.add(new UserEvaluation.TagInfo("#FA6400", "#FBF2E3", "图片增强"));
        // A review can have more than one tag. Here the orange-pair tag comes before the blue-pair
        // tag.
        tags3.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "噪点消除"));
        evaluations.add(new UserEvaluation(R.drawable.avatar3, "晴空万里", "父母的老合影拿来给他们还原了一下，他们说感觉过去的回忆都找回来了，老照片上的噪点也同时去掉了，推荐这个app！", tags3));
        ArrayList<UserEvaluation.TagInfo> tags4 = new ArrayList<>();
        tags4.add(new UserEvaluation.TagInfo("#FA6400", "#FBF2E3", "黑白图上色"));
        tags4.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "老照片"));
        evaluations.add(new UserEvaluation(R.drawable.avatar4, "130****0003", "网上找了几张上世纪50年代的老北京照片，用黑白图上色功能上了下色，出来的照片太惊艳了，和看黑白图的感觉完全不一样，太酷了。", tags4));
        ArrayList<UserEvaluation.TagInfo> tags5 = new ArrayList<>();
        tags5.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "老照片还原"));
        evaluations.add(new UserEvaluation(R.drawable.avatar5, "星河漫步", "家里的老合影试了试上色，年轻时候的大家容貌还原的非常真实，上了色之后感觉太亲切了。", tags5));
        ArrayList<UserEvaluation.TagInfo> tags6 = new ArrayList<>();
        tags6.add(new UserEvaluation.TagInfo("#FA6400", "#FBF2E3", "黑白图上色"));
        tags6.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "AI上色"));
        evaluations.add(new UserEvaluation(R.drawable.avatar6, "130****0004", "照片上色后非常真实，照片还原大师的AI上色技术是我见过非常真实且准确的上色效果了。", tags6));
        ArrayList<UserEvaluation.TagInfo> tags7 = new ArrayList<>();
        tags7.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "照片增强"));
        evaluations.add(new UserEvaluation(R.drawable.avatar7, "130****0005", "黑白照片上色之后同时还能对照片进行清晰化处理，过去的老照片不仅因为颜色鲜活了起来，还变得更清晰了！意料之外的惊喜。", tags7));
        ArrayList<UserEvaluation.TagInfo> tags8 = new ArrayList<>();
        tags8.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "照片还原"));
        evaluations.add(new UserEvaluation(R.drawable.avatar8, "青山绿水", "用照片还原大师，轻松几秒就可以把过去的老照片还原成像今日刚照出来的效果一样！", tags8));
        ArrayList<UserEvaluation.TagInfo> tags9 = new ArrayList<>();
        tags9.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "精美相册"));
        evaluations.add(new UserEvaluation(R.drawable.avatar9, "月色清明", "处理了好多张！推荐大家处理完后在历史记录里看自己处理后的照片，排版简直太美了，欣赏好久！", tags9));
        ArrayList<UserEvaluation.TagInfo> tags10 = new ArrayList<>();
        tags10.add(new UserEvaluation.TagInfo("#2096FF", "#EBF4FF", "照片还原"));
        evaluations.add(new UserEvaluation(R.drawable.avatar10, "白云悠悠", "还原的速度蛮快的，还原的效果也非常真实！", tags10));
        // The result always holds exactly ten entries, from the ten add calls above.
        return evaluations;
    }
}
