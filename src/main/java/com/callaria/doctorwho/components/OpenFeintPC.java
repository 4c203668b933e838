package com.callaria.doctorwho.components;

/**
 * Does nothing for each operation, so achievement calls have no effect here.
 */
public class OpenFeintPC extends IOpenFeintManager
{
    @Override
    public void Initialise(){}

    @Override
    public void Open(){}

    @Override
    public void ActivateAchievement( int indwOpenFeint ){}
}
