/*
 * Holds the screen's shared composable lambdas as static final fields. Each one is built once,
 * when the class initializes, by wrapping a block from BackupLambdaGroupA, BackupLambdaGroupB,
 * CreateBackupButtonContent or BackupExportButtonContent with
 * ComposableLambdaKt.composableLambdaInstance. Every reader of a field gets the same
 * ComposableLambda object, so passing one as composable content does not hand Compose a new lambda
 * on each recomposition. Each call takes a numeric key, a tracked flag that is false in all of
 * them, and the block. The class has no methods and is declared abstract, so it cannot be
 * instantiated directly.
 */
package app.backup.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances.
 */
public abstract class ComposableSingletons {

    /**
     * Wraps BackupLambdaGroupA.lambda01. The first argument is the key composableLambdaInstance
     * gives this lambda, and editing it alters the identity Compose uses for the lambda's group.
     * The false tracked flag means the instance is not set up for its block to be replaced, which
     * fits a block this class never changes.
     */
    public static final ComposableLambda lambda01 = ComposableLambdaKt.composableLambdaInstance(
            -1876214470, 
            false, 
            BackupLambdaGroupA.lambda01
    );

    /**
     * Starts a run of ten fields, lambda02 to lambda11, all taken from BackupLambdaGroupB, where
     * each field's number matches the number of the source field it reads.
     */
    public static final ComposableLambda lambda02 = ComposableLambdaKt.composableLambdaInstance(
            705942401, 
            false, 
            BackupLambdaGroupB.lambda02
    );

    public static final ComposableLambda lambda03 = ComposableLambdaKt.composableLambdaInstance(
            -1107850302,    
            false, 
            BackupLambdaGroupB.lambda03
    );

    public static final ComposableLambda lambda04 = ComposableLambdaKt.composableLambdaInstance(
            197730606, 
            false, 
            BackupLambdaGroupB.lambda04
    );

    public static final ComposableLambda lambda05 = ComposableLambdaKt.composableLambdaInstance(
            -1577753048, 
            false, 
            BackupLambdaGroupB.lambda05
    );

    public static final ComposableLambda lambda06 = ComposableLambdaKt.composableLambdaInstance(
            1464643926, 
            false, 
            BackupLambdaGroupB.lambda06
    );

    public static final ComposableLambda lambda07 = ComposableLambdaKt.composableLambdaInstance(
            -1932750754, 
            false, 
            BackupLambdaGroupB.lambda07
    );

    public static final ComposableLambda lambda08 = ComposableLambdaKt.composableLambdaInstance(
            566040929, 
            false, 
            BackupLambdaGroupB.lambda08
    );

    public static final ComposableLambda lambda09 = ComposableLambdaKt.composableLambdaInstance(
            1516450837, 
            false, 
            BackupLambdaGroupB.lambda09
    );

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
            1968539736, 
            false, 
            BackupLambdaGroupB.lambda10
    );

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
            -1361934244, 
            false, 
            BackupLambdaGroupB.lambda11
    );

    /**
     * Breaks the group pattern: lambda12 wraps CreateBackupButtonContent.instance, a lower-case
     * field, so renaming that field has to be matched here.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
            538707676, 
            false, 
            CreateBackupButtonContent.instance
    );

    /**
     * lambda13 also reads a single shared object, but through the upper-case
     * BackupExportButtonContent.INSTANCE field, unlike the field read just above.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(
            -486650854, 
            false, 
            BackupExportButtonContent.INSTANCE
    );

    /**
     * From here to lambda18 the source is group B again, still with matching numbers.
     */
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
            -68915248, 
            false, 
            BackupLambdaGroupB.lambda14
    );

    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(
            -1026200371, 
            false, 
            BackupLambdaGroupB.lambda15
    );

    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(
            -1488227990, 
            false, 
            BackupLambdaGroupB.lambda16
    );

    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(
            -2008705592, 
            false, 
            BackupLambdaGroupB.lambda17
    );

    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(
            1671318181, 
            false, 
            BackupLambdaGroupB.lambda18
    );

    /**
     * lambda19 switches back to BackupLambdaGroupA; from here the two groups alternate, so check
     * the class named in each call before moving or renaming a field.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(
            -894204955, 
            false, 
            BackupLambdaGroupA.lambda19
    );

    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(
            958549098, 
            false, 
            BackupLambdaGroupB.lambda20
    );

    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(
            685547259, 
            false, 
            BackupLambdaGroupB.lambda21
    );

    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(
            -562360846, 
            false, 
            BackupLambdaGroupB.lambda22
    );

    /**
     * Only lambda23 comes from group A between lambda20 and lambda25; its neighbours read group B.
     */
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(
            -749795260, 
            false, 
            BackupLambdaGroupA.lambda23
    );

    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(
            1102958793, 
            false, 
            BackupLambdaGroupB.lambda24
    );

    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(
            829956954, 
            false, 
            BackupLambdaGroupB.lambda25
    );

    /**
     * lambda26 to lambda28 form a run from group A, and lambda29 after them returns to group B.
     */
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(
            -820678331, 
            false, 
            BackupLambdaGroupA.lambda26
    );

    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(
            1652099260, 
            false, 
            BackupLambdaGroupA.lambda27
    );

    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(
            1094115197, 
            false, 
            BackupLambdaGroupA.lambda28
    );

    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(
            1247368488, 
            false, 
            BackupLambdaGroupB.lambda29
    );

    /**
     * lambda30 and lambda31 read group A, while lambda32 and lambda33 below read group B.
     */
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(
            -501188727, 
            false, 
            BackupLambdaGroupA.lambda30
    );

    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(
            -1544841126, 
            false, 
            BackupLambdaGroupA.lambda31
    );

    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(
            -1845599243, 
            false, 
            BackupLambdaGroupB.lambda32
    );

    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(
            2022098324, 
            false, 
            BackupLambdaGroupB.lambda33
    );

    /**
     * lambda34 and lambda35 come from group A, as do navigationIcon and titleLambda after them.
     */
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(
            1798428850, 
            false, 
            BackupLambdaGroupA.lambda34
    );

    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(
            317740959, 
            false, 
            BackupLambdaGroupA.lambda35
    );

    /**
     * Back arrow of the backup screen's top bar (ScreenActionContent).
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(
            1290475811, 
            false, 
            BackupLambdaGroupA.navigationIcon
    );

    /**
     * Wraps BackupLambdaGroupA.titleLambda with the same false tracked flag as every other field
     * here, written on one line.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-774722965, false, BackupLambdaGroupA.titleLambda);
}
