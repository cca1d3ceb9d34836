/**
 * A buff or status effect on a character (element of Player.effects). duration and ticks are in
 * seconds; the time left is duration - (now - ticks).
 */
public final class Effect {
    public EffectTemplate template;
    public int duration;
    /**
     * For example, duration 30 set at ticks 100 leaves 20 s at time 110.
     */
    public int ticks;

    public Effect(EffectTemplate template, int duration, int ticks) {
        this.template = template;
        this.duration = duration;
        this.ticks = ticks;
    }
}
