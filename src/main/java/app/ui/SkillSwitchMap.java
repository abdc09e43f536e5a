package app.ui;

public abstract class SkillSwitchMap {
    public SkillSwitchMap() { super(); }
}
