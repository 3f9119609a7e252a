# Writes the seed pom (top-level Android libraries as typed aars, with version pins) for `dependency:tree`;
# tools/flatten.py turns the tree into the flat list of android-deps.xml.
KOTLIN = "2.1.0"
top = [  # G:A:V:type:scope
 "androidx.compose.runtime:runtime-android:1.7.6:aar:compile",
 "androidx.compose.ui:ui-android:1.7.6:aar:compile",
 "androidx.compose.ui:ui-tooling-preview-android:1.7.6:aar:compile",
 "androidx.compose.foundation:foundation-android:1.7.6:aar:compile",
 "androidx.compose.material:material-android:1.7.6:aar:compile",
 "androidx.compose.material3:material3-android:1.3.1:aar:compile",
 "androidx.navigation:navigation-compose:2.8.5:aar:compile",
 "androidx.activity:activity-compose:1.9.3:aar:compile",
 "androidx.appcompat:appcompat:1.7.0:aar:compile",
 "androidx.fragment:fragment-ktx:1.8.5:aar:compile",
 "androidx.core:core-ktx:1.13.1:aar:compile",
 "androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7:aar:compile",
 "androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7:aar:compile",
 "androidx.preference:preference:1.2.1:aar:compile",
 "androidx.tracing:tracing:1.1.0:aar:compile",
 "androidx.concurrent:concurrent-futures:1.2.0:jar:compile",
 "com.google.android.gms:play-services-base:18.5.0:aar:compile",
 "com.google.android.gms:play-services-ads-identifier:18.0.1:aar:compile",
 "com.google.firebase:firebase-analytics:22.1.0:aar:compile",
 "com.google.firebase:firebase-installations:18.0.0:aar:compile",
 "com.google.firebase:firebase-dynamic-links:18.0.0:aar:compile",
 "com.android.installreferrer:installreferrer:2.2:aar:compile",
 "io.sentry:sentry-android-core:8.64.0:aar:compile",
 "com.adjust.sdk:adjust-android:5.0.1:aar:compile",
 "androidx.compose.ui:ui-test-junit4-android:1.7.6:aar:test",
 "androidx.compose.ui:ui-test-manifest:1.7.6:aar:test",
 "org.robolectric:robolectric:4.18.1:jar:test",
 "androidx.test:core:1.7.0:aar:test", "androidx.test.ext:junit:1.3.0:aar:test",
 "androidx.test.espresso:espresso-core:3.7.0:aar:test", "androidx.test:runner:1.7.0:aar:test",
 "androidx.test:monitor:1.8.0:aar:test", "androidx.test.services:storage:1.6.0:aar:test",
]
lc = ("lifecycle-livedata-core lifecycle-viewmodel-savedstate lifecycle-common lifecycle-common-jvm lifecycle-common-java8 "
      "lifecycle-runtime lifecycle-runtime-android lifecycle-viewmodel lifecycle-viewmodel-android lifecycle-runtime-compose "
      "lifecycle-runtime-compose-android lifecycle-viewmodel-compose lifecycle-viewmodel-compose-android lifecycle-livedata "
      "lifecycle-livedata-core-ktx lifecycle-process lifecycle-runtime-ktx lifecycle-runtime-ktx-android lifecycle-viewmodel-ktx "
      "lifecycle-service").split()
pins = [f"androidx.lifecycle:{a}:2.8.7" for a in lc]
pins += ["androidx.core:core:1.13.1", "androidx.core:core-ktx:1.13.1", "androidx.activity:activity:1.9.3",
         "androidx.activity:activity-ktx:1.9.3", "androidx.annotation:annotation-experimental:1.4.1",
         "androidx.savedstate:savedstate:1.2.1", "androidx.savedstate:savedstate-ktx:1.2.1",
         "androidx.collection:collection-ktx:1.4.4", "androidx.appcompat:appcompat:1.7.0",
         f"org.jetbrains.kotlin:kotlin-stdlib:{KOTLIN}", f"org.jetbrains.kotlin:kotlin-stdlib-jdk7:{KOTLIN}",
         f"org.jetbrains.kotlin:kotlin-stdlib-jdk8:{KOTLIN}", f"org.jetbrains.kotlin:kotlin-stdlib-common:{KOTLIN}",
         "org.jetbrains.kotlinx:kotlinx-coroutines-core:1.8.1", "org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.8.1",
         "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1", "org.jetbrains.kotlinx:kotlinx-coroutines-test:1.8.1",
         "org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.8.1", "org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.8.1",
         "androidx.fragment:fragment:1.8.5", "androidx.fragment:fragment-ktx:1.8.5",
         "androidx.emoji2:emoji2:1.3.0", "androidx.emoji2:emoji2-views-helper:1.3.0"]
dm = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>"
             for p in pins for (g, a, v) in [p.split(':')] for t in ('jar', 'aar'))
dm = ('<dependency><groupId>androidx.compose</groupId><artifactId>compose-bom</artifactId><version>2024.12.01</version>'
      '<type>pom</type><scope>import</scope></dependency>') + dm
deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type><scope>{s}</scope></dependency>"
               for (g, a, v, t, s) in (x.split(':') for x in top))
print('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>seed</groupId>'
      '<artifactId>seed</artifactId><version>1</version><packaging>pom</packaging>'
      f'<dependencyManagement><dependencies>{dm}</dependencies></dependencyManagement><dependencies>{deps}</dependencies></project>')
