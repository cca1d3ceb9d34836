/**
 * Template of an Effect: its id (matched against UnitTemplate.effectId) and its category.
 */
public final class EffectTemplate {
    public int id;
    public int category;
}
