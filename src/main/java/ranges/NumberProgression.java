package ranges;

public final class NumberProgression {
    public final int first;
    public final int last;

    public NumberProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
