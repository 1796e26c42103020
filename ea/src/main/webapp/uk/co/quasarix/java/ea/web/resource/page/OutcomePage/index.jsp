<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Operational catchment objectives</title></head>
<body>
<h1>Operational catchment objectives</h1>
<pre>${it.json}</pre>
<pre>${it.jsonHierarchy}</pre>
</body>
</html>
