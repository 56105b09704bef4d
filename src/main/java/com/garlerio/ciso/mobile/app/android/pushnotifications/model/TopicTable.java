package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.f.a.a.d_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Database adapter for the Topic table.
 */
public final class TopicTable extends ModelAdapter {

    /**
     * The recId property
     */
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> recIdProperty = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Topic.class, "recId");
    /**
     * TopicType
     */
    public static final d_2<String, TopicType> topicProperty = new d_2<>(Topic.class, "topic");

    /**
     * Subscribed Value
     */
    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Boolean> subscribedProperty = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Topic.class, "subscribed");

    /**
     * Same order as the columns in the insert and update statements: recId, topic, subscribed.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumns = new com.raizlabs.android.dbflow.f.a.a.a_2[]{recIdProperty, topicProperty, subscribedProperty};

    @Override
    public o a(Object model) {
        Topic object = (Topic) model;
        return buildPrimaryCondition(object);
    }

    @Override
    public void a(g paramDatabaseStatement, Object paramTModel) {
        bindDeleteFields(paramDatabaseStatement, (Topic) paramTModel);
    }

    @Override
    public void a(g paramDatabaseStatement, Object paramTModel, int paramInt) {
        bindTopicFields(paramDatabaseStatement, (Topic) paramTModel, paramInt);
    }

    @Override
    public void a(j paramCursor, Object model) {
        loadTopic(paramCursor, (Topic) model);
    }

    @Override
    public void a(Object model, Number id) {
        setRecId((Topic) model, id);
    }

    @Override
    public boolean a(Object model, i wrapper) {
        return checkExists((Topic) model, wrapper);
    }

    @Override
    public void b(g paramDatabaseStatement, Object paramTModel) {
        bindUpdateFields(paramDatabaseStatement, (Topic) paramTModel);
    }

    @Override
    public void c(g paramDatabaseStatement, Object paramTModel) {
        bindInsertFields(paramDatabaseStatement, (Topic) paramTModel);
    }

    @Override
    public Number e(Object model) {
        Topic object = (Topic) model;
        return getRecId(object);
    }

    @Override
    public Object h() {
        return newTopic();
    }

    /**
     * Constructor.
     *
     * @param holder The database definition.
     */
    public TopicTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<Topic> a() {
        return Topic.class;
    }

    public final Topic newTopic() {
        return new Topic();
    }

    public final void setRecId(Topic topic, Number id) {
        topic.recId = id.longValue();
    }

    public final Number getRecId(Topic topic) {
        return topic.recId;
    }

    @Override
    public final com.raizlabs.android.dbflow.f.d.c_2<Topic> i() {
        return new com.raizlabs.android.dbflow.f.d.a_2<>();
    }

    /**
     * startIndex is the number of placeholders before topic: with 1, topic binds to 2 and
     * subscribed to 3.
     */
    public final void bindTopicFields(g statement, Topic topic, int startIndex) {
        // Stored by name(), or SQL NULL when the topic is null.
        statement.b(startIndex + 1, topic.getTopic() != null ? topic.getTopic().name() : null);
        // The boolean is stored as 1 or 0.
        statement.a(startIndex + 2, topic.isSubscribed() ? 1L : 0L);
    }

    public final void bindInsertFields(g statement, Topic topic) {
        statement.a(1, topic.recId);
        bindTopicFields(statement, topic, 1);
    }

    public final void bindUpdateFields(g statement, Topic topic) {
        statement.a(1, topic.recId);
        bindTopicFields(statement, topic, 1);
        // The fourth placeholder is the WHERE recId, given the same value as the first, so the row
        // keeps its key.
        statement.a(4, topic.recId);
    }

    public final void bindDeleteFields(g statement, Topic topic) {
        statement.a(1, topic.recId);
    }

    public final void loadTopic(j cursor, Topic destination) {
        // The recId column is read by name, unlike the checked lookups below.
        destination.recId = cursor.c("recId");

        // Parse enum.
        int topicIndex = cursor.getColumnIndex("topic");
        // A missing column, a NULL value or a name with no matching TopicType all give a null
        // topic instead of an exception.
        if (topicIndex != -1 && !cursor.isNull(topicIndex)) {
            try {
                destination.setTopic(TopicType.valueOf(cursor.getString(topicIndex)));
            } catch (IllegalArgumentException ex) {
                destination.setTopic(null);
            }
        } else {
            destination.setTopic(null);
        }

        // Parse subscribed.
        int subscribedIndex = cursor.getColumnIndex("subscribed");
        // A missing column or a NULL value gives false.
        if (subscribedIndex != -1 && !cursor.isNull(subscribedIndex)) {
            destination.setSubscribed(cursor.d(subscribedIndex));
        } else {
            destination.setSubscribed(false);
        }
    }

    public final boolean checkExists(Topic model, i wrapper) {
        // An unsaved model with recId 0 or less is reported as absent without running a query.
        return model.recId > 0
                && r.b().a(Topic.class)
                .a(buildPrimaryCondition(model))
                .c(wrapper);
    }

    public final o buildPrimaryCondition(Topic model) {
        o clause = o.h();
        // The primary condition is recId alone.
        clause.b(recIdProperty.a((Long) (model.recId)));
        return clause;
    }

    @Override
    public final String b() {
        return ("`" + "Topic" + "`");
    }

    @Override
    public final String d() {
        return ("INSERT INTO `" + "Topic" + "`(`recId`,`topic`,`subscribed`) VALUES (?,?,?)");
    }

    @Override
    public final String e() {
        return ("UPDATE `" + "Topic" + "` SET `recId`=?,`topic`=?,`subscribed`=? WHERE `recId`=?");
    }

    @Override
    public final String f() {
        return ("DELETE FROM `" + "Topic" + "` WHERE `recId`=?");
    }

    @Override
    public final String g() {
        // recId is AUTOINCREMENT, topic holds the enum name as TEXT, and subscribed holds 1 or 0.
        return ("CREATE TABLE IF NOT EXISTS `" + "Topic" + "`(`recId` INTEGER PRIMARY KEY AUTOINCREMENT, `topic` TEXT, `subscribed` INTEGER)");
    }

    @Override
    public final String j() {
        // Omits recId so the database assigns it; binding this statement needs bindTopicFields
        // with startIndex 0, which fills placeholders 1 and 2.
        return ("INSERT INTO `" + "Topic" + "`(`topic`,`subscribed`) VALUES (?,?)");
    }
}
