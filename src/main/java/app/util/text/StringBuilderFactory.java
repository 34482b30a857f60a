package app.util.text;

/**
 * Small shared string and arithmetic helpers.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * (target - start) * fraction + offset; with offset = start this goes from start to target.
     */
    public static float interpolate(float target, float start, float fraction, float offset) {
        return (target - start) * fraction + offset;
    }
}
