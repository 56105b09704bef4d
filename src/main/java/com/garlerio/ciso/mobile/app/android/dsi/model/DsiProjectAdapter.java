/*
 * Maps DsiProject objects to and from the DsiProject SQLite table for the DBFlow ORM. The static
 * properties name each column for building queries. The two converter fields are created per
 * adapter and turn DateTime values into TEXT and Bitmap icons into BLOBs; the type-converted
 * properties reach them through the adapter registered with FlowManager. Writes go through the
 * bind methods, which fill the placeholders of the insert, update and delete SQL strings further
 * down by position, so binding order and column order in those strings must stay in step. Reads go
 * through loadFromCursor, which looks each column up by name.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import android.graphics.Bitmap;

import com.garlerio.ciso.mobile.app.android.common.db.BitmapConverter;
import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DsiProjectAdapter extends ModelAdapter
{
    /**
     * The single key column: it is the only condition in the primary clause, the WHERE target of
     * update and delete, and the PRIMARY KEY in the creation query.
     */
    public static final Property<Integer> idProperty = new Property<Integer>(DsiProject.class, "id");

    public static final Property<String> domainProperty = new Property<String>(DsiProject.class, "domain");

    /**
     * Stored as TEXT; the Java side is a Joda DateTime converted by the adapter's dateConverter.
     */
    public static final TypeConvertedProperty<String, org.joda.time.DateTime> createdProperty = new TypeConvertedProperty<String, org.joda.time.DateTime>(DsiProject.class, "created", true,
            new TypeConvertedProperty.TypeConverterGetter()
            {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    // The converter is an instance field, so it is reached through the registered
                    // adapter; this cast requires FlowManager.getInstanceAdapter(table) to return a
                    // DsiProjectAdapter.
                    return ((DsiProjectAdapter) FlowManager.getInstanceAdapter(table)).dateConverter;
                }
            });

    /**
     * Same storage as created: TEXT in the table, a DateTime in the model, converted by the same
     * dateConverter instance.
     */
    public static final TypeConvertedProperty<String, org.joda.time.DateTime> checkChangedProperty = new TypeConvertedProperty<String, org.joda.time.DateTime>(DsiProject.class, "checkChanged", true,
            new TypeConvertedProperty.TypeConverterGetter()
            {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((DsiProjectAdapter) FlowManager.getInstanceAdapter(table)).dateConverter;
                }
            });

    /**
     * The column is named iconUri but holds the icon Bitmap itself as a BLOB, produced by
     * iconConverter and read back into the model's iconBitmap field.
     */
    public static final TypeConvertedProperty<com.raizlabs.android.dbflow.data.Blob, Bitmap> iconUriProperty = new TypeConvertedProperty<com.raizlabs.android.dbflow.data.Blob, Bitmap>(DsiProject.class, "iconUri", true,
            new TypeConvertedProperty.TypeConverterGetter()
            {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    // Looked up the same way as the date converter, so it also depends on
                    // FlowManager returning a DsiProjectAdapter for the table.
                    return ((DsiProjectAdapter) FlowManager.getInstanceAdapter(table)).iconConverter;
                }
            });

    public static final Property<String> mobileScreenshotUriProperty = new Property<String>(DsiProject.class, "mobileScreenshotUri");

    public static final Property<String> desktopScreenshotUriProperty = new Property<String>(DsiProject.class, "desktopScreenshotUri");

    public static final Property<Long> checkIdProperty = new Property<Long>(DsiProject.class, "checkId");

    public static final Property<Integer> scoreProperty = new Property<Integer>(DsiProject.class, "score");

    public static final Property<Long> prioProperty = new Property<Long>(DsiProject.class, "prio");

    public static final Property<String> checkExternalIdProperty = new Property<String>(DsiProject.class, "checkExternalId");

    /**
     * The column holds the CheckState constant's name() as TEXT, and loadFromCursor turns it back
     * with valueOf.
     */
    public static final WrapperProperty<String, CheckState> checkStateProperty = new WrapperProperty<String, CheckState>(DsiProject.class, "checkState");

    public static final Property<Integer> presentScoreProperty = new Property<Integer>(DsiProject.class, "presentScore");

    public static final Property<Integer> secureScoreProperty = new Property<Integer>(DsiProject.class, "secureScore");

    public static final Property<Integer> foundScoreProperty = new Property<Integer>(DsiProject.class, "foundScore");

    public static final Property<Integer> fastScoreProperty = new Property<Integer>(DsiProject.class, "fastScore");

    /**
     * Kept as an INTEGER column: the bind methods write 1 for true and 0 for false.
     */
    public static final Property<Boolean> hasMailProjectProperty = new Property<Boolean>(DsiProject.class, "hasMailProject");

    /**
     * Stored like checkState: the CmsType constant's name() as TEXT, turned back with valueOf on
     * load.
     */
    public static final WrapperProperty<String, CmsType> cmsProperty = new WrapperProperty<String, CmsType>(DsiProject.class, "cms");

    public static final Property<String> websiteBuilderContractIdProperty = new Property<String>(DsiProject.class, "websiteBuilderContractId");

    public static final Property<String> websiteBuilderLinkProperty = new Property<String>(DsiProject.class, "websiteBuilderLink");

    public static final Property<String> externalWebsiteBuilderLinkProperty = new Property<String>(DsiProject.class, "externalWebsiteBuilderLink");

    /**
     * Holds 21 entries in the same order as the columns in the insert, update and creation
     * queries; adding a column means adding it here as well as to those strings and the bind and
     * load methods.
     */
    public static final IProperty[] allProperties = {idProperty, domainProperty, createdProperty, checkChangedProperty, iconUriProperty,
            mobileScreenshotUriProperty, desktopScreenshotUriProperty, checkIdProperty, scoreProperty, prioProperty, checkExternalIdProperty,
            checkStateProperty, presentScoreProperty, secureScoreProperty, foundScoreProperty, fastScoreProperty, hasMailProjectProperty,
            cmsProperty, websiteBuilderContractIdProperty, websiteBuilderLinkProperty, externalWebsiteBuilderLinkProperty};

    /**
     * Per-adapter instance, created in the constructor; the static iconUriProperty cannot hold it
     * directly, which is why it fetches it through FlowManager.
     */
    private final BitmapConverter iconConverter;

    /**
     * Shared by created and checkChanged for both directions: DateTime to TEXT when binding, TEXT
     * to DateTime when loading.
     */
    private final DateTimeConverter dateConverter;

    // Untyped entry points that delegate to the typed DsiProject methods below.
    @Override
    public OperatorGroup getPrimaryConditionClause(Object model)
    {
        // The cast throws ClassCastException if a model of another class is passed in; the same
        // holds for every untyped overload below.
        return getPrimaryConditionClause((DsiProject) model);
    }

    @Override
    public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model)
    {
        bindToDeleteStatement(statement, (DsiProject) model);
    }

    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model, int offset)
    {
        bindToInsertStatement(statement, (DsiProject) model, offset);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model)
    {
        loadFromCursor(cursor, (DsiProject) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper)
    {
        return exists((DsiProject) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model)
    {
        bindToUpdateStatement(statement, (DsiProject) model);
    }

    @Override
    public Object newInstance()
    {
        // Gives DBFlow an empty DsiProject that loadFromCursor then fills in.
        return newDsiProject();
    }

    public DsiProjectAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder)
    {
        super(databaseHolder);

        // The converters exist only after construction, so the static type-converted properties
        // can only reach them once this adapter has been built and registered.
        iconConverter = new BitmapConverter();
        dateConverter = new DateTimeConverter();
    }

    @Override
    public final Class<DsiProject> getModelClass()
    {
        return DsiProject.class;
    }

    public final DsiProject newDsiProject()
    {
        return new DsiProject();
    }

    /**
     * Each column lands at offset plus its position; with offset 0, id goes to placeholder 1 and
     * externalWebsiteBuilderLink to 21, matching the 21 placeholders of getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DsiProject model, int offset)
    {
        statement.bindLong(offset + 1, model.getId());
        statement.bindStringOrNull(offset + 2, model.getDomain());
        // A null DateTime binds SQL NULL directly instead of going through the converter.
        statement.bindStringOrNull(offset + 3, model.getCreated() != null ? dateConverter.getDBValue(model.getCreated()) : null);
        statement.bindStringOrNull(offset + 4, model.getCheckChanged() != null ? dateConverter.getDBValue(model.getCheckChanged()) : null);
        // The bitmap is only encoded when present, and a null Blob from the converter also ends up
        // as NULL at position offset + 5.
        com.raizlabs.android.dbflow.data.Blob iconBlob = null;
        if (model.iconBitmap != null)
        {
            iconBlob = iconConverter.getDBValue(model.iconBitmap);
        }
        statement.bindBlobOrNull(offset + 5, iconBlob != null ? iconBlob.getBlob() : null);
        statement.bindStringOrNull(offset + 6, model.getMobileScreenshotUri());
        statement.bindStringOrNull(offset + 7, model.getDesktopScreenshotUri());
        statement.bindLong(offset + 8, model.getCheckId());
        statement.bindLong(offset + 9, model.getScore());
        statement.bindLong(offset + 10, model.getPrio());
        statement.bindStringOrNull(offset + 11, model.getCheckExternalId());
        // Storing name() ties stored rows to constant names: if a CheckState constant is renamed,
        // older rows no longer match and load back as null.
        statement.bindStringOrNull(offset + 12, model.getCheckState() != null ? model.getCheckState().name() : null);
        statement.bindLong(offset + 13, model.getPresentScore());
        statement.bindLong(offset + 14, model.getSecureScore());
        statement.bindLong(offset + 15, model.getFoundScore());
        statement.bindLong(offset + 16, model.getFastScore());
        // Boolean is written as 1L or 0L, which loadFromCursor reads back through getBoolean.
        statement.bindLong(offset + 17, model.isHasMailProject() ? 1L : 0L);
        statement.bindStringOrNull(offset + 18, model.getCms() != null ? model.getCms().name() : null);
        statement.bindStringOrNull(offset + 19, model.getWebsiteBuilderContractId());
        statement.bindStringOrNull(offset + 20, model.getWebsiteBuilderLink());
        statement.bindStringOrNull(offset + 21, model.getExternalWebsiteBuilderLink());
    }

    /**
     * Positions here are fixed rather than offset: 1 to 21 fill the SET list of
     * getUpdateStatementQuery in the same order as the insert, and 22 fills the WHERE clause.
     */
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DsiProject model)
    {
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getDomain());
        statement.bindStringOrNull(3, model.getCreated() != null ? dateConverter.getDBValue(model.getCreated()) : null);
        statement.bindStringOrNull(4, model.getCheckChanged() != null ? dateConverter.getDBValue(model.getCheckChanged()) : null);
        com.raizlabs.android.dbflow.data.Blob iconBlob = null;
        if (model.iconBitmap != null)
        {
            iconBlob = iconConverter.getDBValue(model.iconBitmap);
        }
        statement.bindBlobOrNull(5, iconBlob != null ? iconBlob.getBlob() : null);
        statement.bindStringOrNull(6, model.getMobileScreenshotUri());
        statement.bindStringOrNull(7, model.getDesktopScreenshotUri());
        statement.bindLong(8, model.getCheckId());
        statement.bindLong(9, model.getScore());
        statement.bindLong(10, model.getPrio());
        statement.bindStringOrNull(11, model.getCheckExternalId());
        statement.bindStringOrNull(12, model.getCheckState() != null ? model.getCheckState().name() : null);
        statement.bindLong(13, model.getPresentScore());
        statement.bindLong(14, model.getSecureScore());
        statement.bindLong(15, model.getFoundScore());
        statement.bindLong(16, model.getFastScore());
        statement.bindLong(17, model.isHasMailProject() ? 1L : 0L);
        statement.bindStringOrNull(18, model.getCms() != null ? model.getCms().name() : null);
        statement.bindStringOrNull(19, model.getWebsiteBuilderContractId());
        statement.bindStringOrNull(20, model.getWebsiteBuilderLink());
        statement.bindStringOrNull(21, model.getExternalWebsiteBuilderLink());
        // Both the SET id and the WHERE id come from model.getId(), so the update targets the row
        // whose id equals the model's current id and leaves that id unchanged.
        statement.bindLong(22, model.getId());
    }

    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, DsiProject model)
    {
        // Fills the single placeholder of the delete query, so only the id decides which row is
        // removed.
        statement.bindLong(1, model.getId());
    }

    /**
     * Columns are looked up by name, so the cursor's column order does not matter; the
     * getXOrDefault calls yield a default such as 0 or null when a column is absent or NULL.
     */
    public final void loadFromCursor(FlowCursor cursor, DsiProject model)
    {
        model.setId(cursor.getIntOrDefault("id"));
        model.setDomain(cursor.getStringOrDefault("domain"));
        // A missing or NULL column still goes through the converter with null, so the field is
        // always set and any earlier value on a reused model is overwritten.
        int index_created = cursor.getColumnIndex("created");
        if (index_created != -1 && !cursor.isNull(index_created))
        {
            model.setCreated(dateConverter.getModelValue(cursor.getString(index_created)));
        } else
        {
            model.setCreated(dateConverter.getModelValue((String) null));
        }
        int index_checkChanged = cursor.getColumnIndex("checkChanged");
        if (index_checkChanged != -1 && !cursor.isNull(index_checkChanged))
        {
            model.setCheckChanged(dateConverter.getModelValue(cursor.getString(index_checkChanged)));
        } else
        {
            model.setCheckChanged(dateConverter.getModelValue((String) null));
        }
        // Reads the iconUri column into the iconBitmap field; a NULL or missing column hands null
        // to the converter instead of decoding an empty blob.
        int index_iconBitmap = cursor.getColumnIndex("iconUri");
        if (index_iconBitmap != -1 && !cursor.isNull(index_iconBitmap))
        {
            model.iconBitmap = iconConverter.getModelValue(new com.raizlabs.android.dbflow.data.Blob(cursor.getBlob(index_iconBitmap)));
        } else
        {
            model.iconBitmap = iconConverter.getModelValue((com.raizlabs.android.dbflow.data.Blob) null);
        }
        model.setMobileScreenshotUri(cursor.getStringOrDefault("mobileScreenshotUri"));
        model.setDesktopScreenshotUri(cursor.getStringOrDefault("desktopScreenshotUri"));
        model.setCheckId(cursor.getLongOrDefault("checkId"));
        model.setScore(cursor.getIntOrDefault("score"));
        model.setPrio(cursor.getLongOrDefault("prio"));
        model.setCheckExternalId(cursor.getStringOrDefault("checkExternalId"));
        // For example, stored text that no longer matches any CheckState constant makes valueOf
        // throw IllegalArgumentException, which is caught so the row loads with a null state
        // instead of failing.
        int index_checkState = cursor.getColumnIndex("checkState");
        if (index_checkState != -1 && !cursor.isNull(index_checkState))
        {
            try
            {
                model.setCheckState(CheckState.valueOf(cursor.getString(index_checkState)));
            } catch (IllegalArgumentException exception)
            {
                model.setCheckState(null);
            }
        } else
        {
            model.setCheckState(null);
        }
        model.setPresentScore(cursor.getIntOrDefault("presentScore"));
        model.setSecureScore(cursor.getIntOrDefault("secureScore"));
        model.setFoundScore(cursor.getIntOrDefault("foundScore"));
        model.setFastScore(cursor.getIntOrDefault("fastScore"));
        // A missing or NULL column loads as false rather than throwing.
        int index_hasMailProject = cursor.getColumnIndex("hasMailProject");
        if (index_hasMailProject != -1 && !cursor.isNull(index_hasMailProject))
        {
            model.setHasMailProject(cursor.getBoolean(index_hasMailProject));
        } else
        {
            model.setHasMailProject(false);
        }
        // Unknown or missing names load as null, exactly as for checkState.
        int index_cms = cursor.getColumnIndex("cms");
        if (index_cms != -1 && !cursor.isNull(index_cms))
        {
            try
            {
                model.setCms(CmsType.valueOf(cursor.getString(index_cms)));
            } catch (IllegalArgumentException exception)
            {
                model.setCms(null);
            }
        } else
        {
            model.setCms(null);
        }
        model.setWebsiteBuilderContractId(cursor.getStringOrDefault("websiteBuilderContractId"));
        model.setWebsiteBuilderLink(cursor.getStringOrDefault("websiteBuilderLink"));
        model.setExternalWebsiteBuilderLink(cursor.getStringOrDefault("externalWebsiteBuilderLink"));
    }

    public final boolean exists(DsiProject model, DatabaseWrapper wrapper)
    {
        // Uses the id-only primary condition clause, so any other field of the model plays no
        // part in the match.
        return SQLite.selectCountOf().from(DsiProject.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds a one-condition clause, id = model id, which exists uses to find the row.
     */
    public final OperatorGroup getPrimaryConditionClause(DsiProject model)
    {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getTableName()
    {
        // The name is backtick-quoted, matching the quoting used in all the SQL strings below.
        return "`DsiProject`";
    }

    @Override
    public final String getCompiledStatementQuery()
    {
        // The 21 placeholders correspond one to one, in order, to the positions bound in
        // bindToInsertStatement.
        return "INSERT INTO `DsiProject`(`id`,`domain`,`created`,`checkChanged`,`iconUri`,`mobileScreenshotUri`,`desktopScreenshotUri`," + "`checkId`,`score`,`prio`,`checkExternalId`,`checkState`,`presentScore`,`secureScore`,`foundScore`,`fastScore`,`hasMailProject`,`cms`," + "`websiteBuilderContractId`,`websiteBuilderLink`,`externalWebsiteBuilderLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery()
    {
        // 22 placeholders: the first 21 are the SET values and the last is the WHERE id, both
        // bound in bindToUpdateStatement.
        return "UPDATE `DsiProject` SET `id`=?,`domain`=?,`created`=?,`checkChanged`=?,`iconUri`=?,`mobileScreenshotUri`=?," + "`desktopScreenshotUri`=?,`checkId`=?,`score`=?,`prio`=?,`checkExternalId`=?,`checkState`=?,`presentScore`=?,`secureScore`=?," + "`foundScore`=?,`fastScore`=?,`hasMailProject`=?,`cms`=?,`websiteBuilderContractId`=?,`websiteBuilderLink`=?," + "`externalWebsiteBuilderLink`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery()
    {
        // The single placeholder is filled by bindToDeleteStatement with the model's id.
        return "DELETE FROM `DsiProject` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery()
    {
        // IF NOT EXISTS makes this safe to run against an existing table, but such a table keeps
        // its old columns, so a newly added column is not created by this query alone.
        return "CREATE TABLE IF NOT EXISTS `DsiProject`(`id` INTEGER, `domain` TEXT, `created` TEXT, " + "`checkChanged` TEXT, `iconUri` BLOB, `mobileScreenshotUri` TEXT, `desktopScreenshotUri` TEXT, `checkId` INTEGER, `score` INTEGER, " + "`prio` INTEGER, `checkExternalId` TEXT, `checkState` TEXT, `presentScore` INTEGER, " + "`secureScore` INTEGER, `foundScore` INTEGER, `fastScore` INTEGER, `hasMailProject` INTEGER, `cms` TEXT, `websiteBuilderContractId` TEXT, " + "`websiteBuilderLink` TEXT, `externalWebsiteBuilderLink` TEXT, PRIMARY KEY(`id`))";
    }
}
