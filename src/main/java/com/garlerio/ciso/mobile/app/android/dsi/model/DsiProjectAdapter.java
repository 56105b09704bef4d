package com.garlerio.ciso.mobile.app.android.dsi.model;

import android.graphics.Bitmap;

import com.garlerio.ciso.mobile.app.android.common.db.BitmapConverter;
import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.raizlabs.android.dbflow.b.g;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.a.c_2;
import com.raizlabs.android.dbflow.f.a.a.d_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e_2;

public final class DsiProjectAdapter extends e_2
{
    public static final b_2<Integer> idProperty = new b_2<Integer>(DsiProject.class, "id");

    public static final b_2<String> domainProperty = new b_2<String>(DsiProject.class, "domain");

    public static final c_2<String, org.joda.time.c_2> createdProperty = new c_2<String, org.joda.time.c_2>(DsiProject.class, "created", true,
            new c_2.a_2()
            {
                @Override
                public g a(Class<?> table) {
                    // The converter is an instance field, so it is reached through the registered
                    // adapter; this cast requires FlowManager.g(table) to return a
                    // DsiProjectAdapter.
                    return ((DsiProjectAdapter) FlowManager.g(table)).dateConverter;
                }
            });

    public static final c_2<String, org.joda.time.c_2> checkChangedProperty = new c_2<String, org.joda.time.c_2>(DsiProject.class, "checkChanged", true,
            new c_2.a_2()
            {
                @Override
                public g a(Class<?> table) {
                    return ((DsiProjectAdapter) FlowManager.g(table)).dateConverter;
                }
            });

    public static final c_2<com.raizlabs.android.dbflow.c.a_2, Bitmap> iconUriProperty = new c_2<com.raizlabs.android.dbflow.c.a_2, Bitmap>(DsiProject.class, "iconUri", true,
            new c_2.a_2()
            {
                @Override
                public g a(Class<?> table) {
                    return ((DsiProjectAdapter) FlowManager.g(table)).iconConverter;
                }
            });

    public static final b_2<String> mobileScreenshotUriProperty = new b_2<String>(DsiProject.class, "mobileScreenshotUri");

    public static final b_2<String> desktopScreenshotUriProperty = new b_2<String>(DsiProject.class, "desktopScreenshotUri");

    public static final b_2<Long> checkIdProperty = new b_2<Long>(DsiProject.class, "checkId");

    public static final b_2<Integer> scoreProperty = new b_2<Integer>(DsiProject.class, "score");

    public static final b_2<Long> prioProperty = new b_2<Long>(DsiProject.class, "prio");

    public static final b_2<String> checkExternalIdProperty = new b_2<String>(DsiProject.class, "checkExternalId");

    public static final d_2<String, CheckState> checkStateProperty = new d_2<String, CheckState>(DsiProject.class, "checkState");

    public static final b_2<Integer> presentScoreProperty = new b_2<Integer>(DsiProject.class, "presentScore");

    public static final b_2<Integer> secureScoreProperty = new b_2<Integer>(DsiProject.class, "secureScore");

    public static final b_2<Integer> foundScoreProperty = new b_2<Integer>(DsiProject.class, "foundScore");

    public static final b_2<Integer> fastScoreProperty = new b_2<Integer>(DsiProject.class, "fastScore");

    public static final b_2<Boolean> hasMailProjectProperty = new b_2<Boolean>(DsiProject.class, "hasMailProject");

    public static final d_2<String, CmsType> cmsProperty = new d_2<String, CmsType>(DsiProject.class, "cms");

    public static final b_2<String> websiteBuilderContractIdProperty = new b_2<String>(DsiProject.class, "websiteBuilderContractId");

    public static final b_2<String> websiteBuilderLinkProperty = new b_2<String>(DsiProject.class, "websiteBuilderLink");

    public static final b_2<String> externalWebsiteBuilderLinkProperty = new b_2<String>(DsiProject.class, "externalWebsiteBuilderLink");

    /**
     * Properties are listed in the same order as the table columns.
     */
    public static final a_2[] allProperties = {idProperty, domainProperty, createdProperty, checkChangedProperty, iconUriProperty,
            mobileScreenshotUriProperty, desktopScreenshotUriProperty, checkIdProperty, scoreProperty, prioProperty, checkExternalIdProperty,
            checkStateProperty, presentScoreProperty, secureScoreProperty, foundScoreProperty, fastScoreProperty, hasMailProjectProperty,
            cmsProperty, websiteBuilderContractIdProperty, websiteBuilderLinkProperty, externalWebsiteBuilderLinkProperty};

    private final BitmapConverter iconConverter;

    private final DateTimeConverter dateConverter;

    // Untyped entry points that delegate to the typed DsiProject methods below.
    @Override
    public o a(Object model)
    {
        return a((DsiProject) model);
    }

    /**
     * The untyped a(statement, model) binds only the id, while the untyped b(statement, model)
     * binds the full 22-value UPDATE set; the names are crossed relative to the typed methods
     * below.
     */
    @Override
    public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model)
    {
        b(statement, (DsiProject) model);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model, int offset)
    {
        a(statement, (DsiProject) model, offset);
    }

    @Override
    public void a(j cursor, Object model)
    {
        a(cursor, (DsiProject) model);
    }

    @Override
    public boolean a(Object model, i wrapper)
    {
        return a((DsiProject) model, wrapper);
    }

    @Override
    public void b(com.raizlabs.android.dbflow.structure.b.g statement, Object model)
    {
        a(statement, (DsiProject) model);
    }

    @Override
    public Object h()
    {
        return c();
    }

    /**
     * Converters are created per adapter, and the property callbacks above read them from this
     * instance.
     */
    public DsiProjectAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder)
    {
        super(databaseHolder);

        iconConverter = new BitmapConverter();
        dateConverter = new DateTimeConverter();
    }

    @Override
    public final Class<DsiProject> a()
    {
        return DsiProject.class;
    }

    public final DsiProject c()
    {
        return new DsiProject();
    }

    /**
     * Positions run from offset+1 to offset+21 in INSERT column order; with offset 0 that is 1 to
     * 21, and with offset 3 it is 4 to 24. No WHERE id value is bound here.
     */
    public final void a(com.raizlabs.android.dbflow.structure.b.g statement, DsiProject model, int offset)
    {
        statement.a(offset + 1, model.getId());
        statement.b(offset + 2, model.getDomain());
        statement.b(offset + 3, model.getCreated() != null ? dateConverter.a(model.getCreated()) : null);
        statement.b(offset + 4, model.getCheckChanged() != null ? dateConverter.a(model.getCheckChanged()) : null);
        // The icon is converted only when a bitmap is present; otherwise position 5 is left null.
        com.raizlabs.android.dbflow.c.a_2 iconBlob = null;
        if (model.iconBitmap != null)
        {
            iconBlob = iconConverter.a(model.iconBitmap);
        }
        statement.b(offset + 5, iconBlob != null ? iconBlob.a() : null);
        statement.b(offset + 6, model.getMobileScreenshotUri());
        statement.b(offset + 7, model.getDesktopScreenshotUri());
        statement.a(offset + 8, model.getCheckId());
        statement.a(offset + 9, model.getScore());
        statement.a(offset + 10, model.getPrio());
        statement.b(offset + 11, model.getCheckExternalId());
        // Enums are stored by name(), so renaming a CheckState or CmsType constant leaves existing
        // rows unreadable as that value.
        statement.b(offset + 12, model.getCheckState() != null ? model.getCheckState().name() : null);
        statement.a(offset + 13, model.getPresentScore());
        statement.a(offset + 14, model.getSecureScore());
        statement.a(offset + 15, model.getFoundScore());
        statement.a(offset + 16, model.getFastScore());
        // The boolean is stored in an INTEGER column as 1 or 0.
        statement.a(offset + 17, model.isHasMailProject() ? 1L : 0L);
        statement.b(offset + 18, model.getCms() != null ? model.getCms().name() : null);
        statement.b(offset + 19, model.getWebsiteBuilderContractId());
        statement.b(offset + 20, model.getWebsiteBuilderLink());
        statement.b(offset + 21, model.getExternalWebsiteBuilderLink());
    }

    /**
     * Binds 22 values for the UPDATE string: the 21 columns in order, then the id again.
     */
    public final void a(com.raizlabs.android.dbflow.structure.b.g statement, DsiProject model)
    {
        statement.a(1, model.getId());
        statement.b(2, model.getDomain());
        statement.b(3, model.getCreated() != null ? dateConverter.a(model.getCreated()) : null);
        statement.b(4, model.getCheckChanged() != null ? dateConverter.a(model.getCheckChanged()) : null);
        com.raizlabs.android.dbflow.c.a_2 iconBlob = null;
        if (model.iconBitmap != null)
        {
            iconBlob = iconConverter.a(model.iconBitmap);
        }
        statement.b(5, iconBlob != null ? iconBlob.a() : null);
        statement.b(6, model.getMobileScreenshotUri());
        statement.b(7, model.getDesktopScreenshotUri());
        statement.a(8, model.getCheckId());
        statement.a(9, model.getScore());
        statement.a(10, model.getPrio());
        statement.b(11, model.getCheckExternalId());
        statement.b(12, model.getCheckState() != null ? model.getCheckState().name() : null);
        statement.a(13, model.getPresentScore());
        statement.a(14, model.getSecureScore());
        statement.a(15, model.getFoundScore());
        statement.a(16, model.getFastScore());
        statement.a(17, model.isHasMailProject() ? 1L : 0L);
        statement.b(18, model.getCms() != null ? model.getCms().name() : null);
        statement.b(19, model.getWebsiteBuilderContractId());
        statement.b(20, model.getWebsiteBuilderLink());
        statement.b(21, model.getExternalWebsiteBuilderLink());
        // Position 22 fills the WHERE `id`=? of the UPDATE string, so the id is bound twice: once
        // as a new value and once to pick the row.
        statement.a(22, model.getId());
    }

    /**
     * Binds only the id, matching the single placeholder of the DELETE string.
     */
    public final void b(com.raizlabs.android.dbflow.structure.b.g statement, DsiProject model)
    {
        statement.a(1, model.getId());
    }

    public final void a(j cursor, DsiProject model)
    {
        model.setId(cursor.b("id"));
        model.setDomain(cursor.a("domain"));
        int index_created = cursor.getColumnIndex("created");
        // A missing column (-1) and a SQL NULL are treated alike; the converter receives null and
        // decides the value.
        if (index_created != -1 && !cursor.isNull(index_created))
        {
            model.setCreated(dateConverter.a(cursor.getString(index_created)));
        } else
        {
            model.setCreated(dateConverter.a((String) null));
        }
        int index_checkChanged = cursor.getColumnIndex("checkChanged");
        if (index_checkChanged != -1 && !cursor.isNull(index_checkChanged))
        {
            model.setCheckChanged(dateConverter.a(cursor.getString(index_checkChanged)));
        } else
        {
            model.setCheckChanged(dateConverter.a((String) null));
        }
        // The column is named iconUri but holds the bitmap bytes as a BLOB, not a URI.
        int index_iconBitmap = cursor.getColumnIndex("iconUri");
        if (index_iconBitmap != -1 && !cursor.isNull(index_iconBitmap))
        {
            // The raw bytes are wrapped before the icon converter turns them back into a Bitmap.
            model.iconBitmap = iconConverter.a(new com.raizlabs.android.dbflow.c.a_2(cursor.getBlob(index_iconBitmap)));
        } else
        {
            model.iconBitmap = iconConverter.a((com.raizlabs.android.dbflow.c.a_2) null);
        }
        model.setMobileScreenshotUri(cursor.a("mobileScreenshotUri"));
        model.setDesktopScreenshotUri(cursor.a("desktopScreenshotUri"));
        model.setCheckId(cursor.c("checkId"));
        model.setScore(cursor.b("score"));
        model.setPrio(cursor.c("prio"));
        model.setCheckExternalId(cursor.a("checkExternalId"));
        int index_checkState = cursor.getColumnIndex("checkState");
        if (index_checkState != -1 && !cursor.isNull(index_checkState))
        {
            // A stored name with no matching constant makes valueOf throw; the field becomes null
            // so the rest of the row still loads.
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
        model.setPresentScore(cursor.b("presentScore"));
        model.setSecureScore(cursor.b("secureScore"));
        model.setFoundScore(cursor.b("foundScore"));
        model.setFastScore(cursor.b("fastScore"));
        int index_hasMailProject = cursor.getColumnIndex("hasMailProject");
        if (index_hasMailProject != -1 && !cursor.isNull(index_hasMailProject))
        {
            model.setHasMailProject(cursor.d(index_hasMailProject));
        } else
        {
            // A missing or NULL hasMailProject reads as false, matching the 0 written for false.
            model.setHasMailProject(false);
        }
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
        model.setWebsiteBuilderContractId(cursor.a("websiteBuilderContractId"));
        model.setWebsiteBuilderLink(cursor.a("websiteBuilderLink"));
        model.setExternalWebsiteBuilderLink(cursor.a("externalWebsiteBuilderLink"));
    }

    public final boolean a(DsiProject model, i wrapper)
    {
        // Uses the id-only clause from a(DsiProject), so any other field of the model plays no
        // part in the match.
        return r.b().a(DsiProject.class).a(new q[]{a(model)}).c(wrapper);
    }

    public final o a(DsiProject model)
    {
        // Rows are matched by id alone, which is the table's only primary key column.
        o clause = o.h();
        clause.b(idProperty.a(model.getId()));
        return clause;
    }

    @Override
    public final String b()
    {
        return "`DsiProject`";
    }

    @Override
    public final String d()
    {
        // The column order here must match the positions used in the binding methods; moving a
        // column means renumbering every binding.
        return "INSERT INTO `DsiProject`(`id`,`domain`,`created`,`checkChanged`,`iconUri`,`mobileScreenshotUri`,`desktopScreenshotUri`," + "`checkId`,`score`,`prio`,`checkExternalId`,`checkState`,`presentScore`,`secureScore`,`foundScore`,`fastScore`,`hasMailProject`,`cms`," + "`websiteBuilderContractId`,`websiteBuilderLink`,`externalWebsiteBuilderLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String e()
    {
        return "UPDATE `DsiProject` SET `id`=?,`domain`=?,`created`=?,`checkChanged`=?,`iconUri`=?,`mobileScreenshotUri`=?," + "`desktopScreenshotUri`=?,`checkId`=?,`score`=?,`prio`=?,`checkExternalId`=?,`checkState`=?,`presentScore`=?,`secureScore`=?," + "`foundScore`=?,`fastScore`=?,`hasMailProject`=?,`cms`=?,`websiteBuilderContractId`=?,`websiteBuilderLink`=?," + "`externalWebsiteBuilderLink`=? WHERE `id`=?";
    }

    @Override
    public final String f()
    {
        return "DELETE FROM `DsiProject` WHERE `id`=?";
    }

    @Override
    public final String g()
    {
        // IF NOT EXISTS leaves a table already on the device untouched, so a column added here
        // will not appear in an existing table.
        return "CREATE TABLE IF NOT EXISTS `DsiProject`(`id` INTEGER, `domain` TEXT, `created` TEXT, " + "`checkChanged` TEXT, `iconUri` BLOB, `mobileScreenshotUri` TEXT, `desktopScreenshotUri` TEXT, `checkId` INTEGER, `score` INTEGER, " + "`prio` INTEGER, `checkExternalId` TEXT, `checkState` TEXT, `presentScore` INTEGER, " + "`secureScore` INTEGER, `foundScore` INTEGER, `fastScore` INTEGER, `hasMailProject` INTEGER, `cms` TEXT, `websiteBuilderContractId` TEXT, " + "`websiteBuilderLink` TEXT, `externalWebsiteBuilderLink` TEXT, PRIMARY KEY(`id`))";
    }
}
