/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package ui.cardgenerator;

public abstract class CardGeneratorBase {}
